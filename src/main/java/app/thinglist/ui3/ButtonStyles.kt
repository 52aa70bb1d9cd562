package app.thinglist.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The readable names of ButtonStyle's fields: width is the icon size, height the gap after the
// icon, spacing the background's shape, and the two lambdas give the background colour and the
// text style from the theme (ContentLambda's theme-value kinds).

/** The small button style (ThingListFlags), the one ItemCount takes unless told otherwise. */
val DefaultButtonStyle: ButtonStyle
    get() = ThingListFlags.INSTANCE

/**
 * width is a plain number read as dp, so width 24 gives a 24.dp icon.
 */
val ButtonStyle.iconSize: Dp
    get() = width.dp

/**
 * height is likewise read as dp.
 */
val ButtonStyle.gap: Dp
    get() = height.dp

val ButtonStyle.shape: RoundedCornerShape
    get() = spacing

// The lambdas are compiled composable () -> Any lambdas: they take the composer and changed flags.
@Suppress("UNCHECKED_CAST")
@Composable
fun ButtonStyle.backgroundColor(): Color =
    (onClick as (Composer, Int) -> Any)(currentComposer, 0) as Color

/**
 * onLongClick must be a composable lambda returning a TextStyle. Anything else fails one of the
 * casts at runtime, as in backgroundColor.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ButtonStyle.textStyle(): TextStyle =
    (onLongClick as (Composer, Int) -> Any)(currentComposer, 0) as TextStyle

/**
 * Builds the paddings and shapes of the button styles from dp numbers, for the Java styles
 * (ThingListFlags, LargeButtonStyle): Compose's dp builders take Dp values, which Java cannot pass.
 */
object ButtonStyleSizes {
    /**
     * JvmStatic lets Java call ButtonStyleSizes.padding without INSTANCE. For example, padding(8f,
     * 4f, 8f, 4f) gives 8.dp at start and end and 4.dp at top and bottom.
     */
    @JvmStatic
    fun padding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * Corners run clockwise from the top start, which is not padding's argument order.
     */
    @JvmStatic
    fun shape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}
