package app.util

import androidx.compose.ui.unit.dp

/**
 * The sizes of the add bar's older input field (QrInputField), as Dp: the values of
 * app.ui4.UiDimens, which holds them for Java as plain numbers.
 */
object AddBarDimens {
    /** The collapsed bar's side (a round button), and the bar's height. */
    val baseSize = 56.dp
    /** The size that FocusRequestEffect takes as the collapsed bar. */
    val defaultSize = baseSize
    /**
     * Each value here matches a plain number in app.ui4.UiDimens. Change both together.
     */
    val paddingSmall = 16.dp
    val paddingLarge = 24.dp
    val spacingMedium = 20.dp
    val spacingSmall = 8.dp
    /** The bar's shadow, as thick as UiDimens' border. */
    val shadowElevation = 4.dp
}
