/*
 * Draws a placeholder chosen by a fixed index: a list, a grid, or a circle the size of
 * `ListSpacing` filled with `onSurface`. The class has the form of a two-argument composable
 * lambda, but both arguments are ignored.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ItemsLambda(private val index: Int) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?, value: Any?) {
        when (index) {
            0 -> PlaceholderList()
            1 -> PlaceholderGrid()
            // Placeholder slot of SubcomposeAsyncImage
            else -> PlaceholderBox(
                modifier = Modifier.size(ListSpacing),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }

    /** The placeholder slots that ActionComposables and SelectionComposables wrap. */
    companion object {
        @JvmField val actions1 = ItemsLambda(1)
        /**
         * Index 2 falls to the `else` branch, which draws the circular placeholder.
         */
        @JvmField val actions2 = ItemsLambda(2)
        @JvmField val selection3 = ItemsLambda(0)
    }
}
