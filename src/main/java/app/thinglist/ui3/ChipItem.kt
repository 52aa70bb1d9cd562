package app.thinglist.ui3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A chip of the list's chip row (chipRowContent): an icon and a label, drawn in the primary
 * container colours while [selected], in the surface colours otherwise.
 */
data class ChipItem(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    val selected: Boolean = false,
) {
    /**
     * These read MaterialTheme, so they must run inside composition, and a theme change recolours
     * the chip.
     */
    @Composable
    fun containerColor(): Color =
        if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface

    /**
     * Each content colour is the "on" colour of the matching container, so text keeps its contrast
     * in both states.
     */
    @Composable
    fun contentColor(): Color =
        if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface

    @Composable
    fun iconColor(): Color =
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
}
