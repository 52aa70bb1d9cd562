/*
 * One callback type serves several Compose hooks, chosen by kind, each reading or writing the same
 * shared MutableState. Arguments and the stored value are cast to the type each hook expects, so a
 * mismatched kind throws ClassCastException.
 */
package app.ui.cloudlambdas

import android.content.res.Resources
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

class SheetStateCallbacks(
    private val stateDelegate: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 ignore the argument and return the stored flag, so a sheet change is
            // confirmed only while it is true.
            0, 1 -> return stateDelegate.value as Boolean // confirmValueChange
            2 -> { // showBottomSheet
                stateDelegate.value = value as Boolean
                return Unit
            }
            3 -> { // camera
                // Registers a dispose action that clears the stored value when the effect leaves
                // composition.
                return (value as DisposableEffectScope).onDispose {
                    stateDelegate.value = null
                }
            }
            4 -> { // expanded
                stateDelegate.value = value as Boolean
                return Unit
            }
            5 -> { // showViewTypeDialog
                stateDelegate.value = true
                return Unit
            }
            else -> { // maxWidth, taken from the measured width
                // The pixel width is divided by the screen density to give the Dp value.
                val coordinates = value as LayoutCoordinates
                // For example, a 1080-pixel width at density 2.75 gives Dp(392.7).
                stateDelegate.value = Dp(coordinates.size.width.toFloat() / Resources.getSystem().displayMetrics.density)
                return Unit
            }
        }
    }
}
