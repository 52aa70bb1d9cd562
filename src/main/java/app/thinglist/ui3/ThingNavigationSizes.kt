package app.thinglist.ui3

import androidx.compose.ui.unit.Dp

/** The sizes of the path bar (ThingNavigation.kt) as the list's composables name them. */
object ThingNavigation {
    /**
     * Getters, so each read returns the current value; the home button is as tall as the bar.
     */
    val homeButtonSize: Dp get() = NavigationBarHeight
    val smallGap: Dp get() = SmallGap
    val mediumGap: Dp get() = MediumGap
}
