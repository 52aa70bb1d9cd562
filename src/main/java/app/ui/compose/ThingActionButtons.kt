/*
 * Draws two buttons inside a Box that share one click handler. primaryVisible drives two
 * AnimatedVisibility blocks in opposite senses: false shows an outlined button with an icon and an
 * optional count, and true shows a filled button with only the icon. Both buttons take their
 * colours from this object's two OutlinedButtonColors fields, whose slots are composable lambdas
 * that color() calls inside the current composition.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object ThingActionButtons {
    /**
     * ActionButtons reads only the background and icon slots of this set, for the filled button.
     */
    @JvmField
    val primaryColors = OutlinedButtonColors(
        ActionButtonColorLambdas.primaryBorderColor,
        ActionButtonColorLambdas.primaryContainerColor,
        ActionButtonColorLambdas.primaryContentColor,
    )

    /**
     * The outlined button reads all three slots of this set: background for the container, icon
     * for the content, and border for the 1.dp stroke.
     */
    @JvmField
    val secondaryColors = OutlinedButtonColors(
        ActionButtonColorLambdas.secondaryBorderColor,
        ActionButtonColorLambdas.secondaryContainerColor,
        ActionButtonColorLambdas.secondaryContentColor,
    )

    /**
     * The Box uses a plain Modifier, and the colours come from the two fields above. Both buttons
     * get the same onClick, so the callback cannot tell which one was pressed.
     */
    @JvmStatic
    @Composable
    fun ActionButtons(
        modifier: Modifier?,
        primary: OutlinedButtonColors?,
        secondary: OutlinedButtonColors?,
        primaryVisible: Boolean,
        count: Int?,
        onClick: () -> Unit,
    ) {
            val defaultModifier = Modifier
            Box(defaultModifier) {
            // Only one of the two buttons is visible at a time.
            val secondaryOut = secondaryColors
            AnimatedVisibility(!primaryVisible) {
                OutlinedButton(
                    onClick,
                    colors = ButtonDefaults.outlinedButtonColors(secondaryOut.backgroundColor.color(), secondaryOut.iconColor.color()),
                    border = BorderStroke(1.dp, secondaryOut.borderColor.color()),
                ) {
                    // The count text reuses the icon tint so the two always match.
                    val tint = secondaryOut.iconColor.color()
                    Icon(painterResource(2131165398), null, tint = tint)
                    // The count may be null; then only the icon shows.
                    if (count != null) {
                        // An 8.dp gap separates the icon from the number; for example, a count of
                        // 3 shows the icon, the gap, then "3".
                        Spacer(Modifier.width(8.dp))
                        Text(count.toString(), color = tint)
                    }
                }
            }
            val primaryOut = primaryColors
            AnimatedVisibility(primaryVisible) {
                // The icon slot gives the content colour and is read again for the icon tint.
                Button(onClick, colors = ButtonDefaults.buttonColors(primaryOut.backgroundColor.color(), primaryOut.iconColor.color())) {
                    Icon(painterResource(2131165398), null, tint = primaryOut.iconColor.color())
                }
            }
            }
    }

    // Calls a colour slot with this composition's composer.
    @Composable
    private fun ((androidx.compose.runtime.Composer, Int) -> Any?).color(): Color = invoke(currentComposer, 0) as Color
}
