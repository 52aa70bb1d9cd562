/*
 * Acts as a one-argument composable lambda that picks its behaviour from a fixed index. The index
 * decides the type that `value` must have: Boolean for index 0, SnackbarData for index 5, and
 * Modifier for index 6 and for any other unmatched index. The other indices ignore `value`. A
 * wrong type makes the `as` cast throw. The Modifier branches return a new Modifier chained after
 * the given one instead of emitting UI.
 */
package app.thinglist.ui3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.selectedIcon
import app.components.unselectedIcon

class ListItemLambda(private val index: Int) : @Composable (Any?) -> Any {
    @Composable
    override fun invoke(value: Any?): Any = when (index) {
        // A null `value` or one that is not a Boolean fails the cast. True shows `selectedIcon`
        // and false shows `unselectedIcon`.
        0 -> if (value as Boolean) {
            Icon(imageVector = selectedIcon, contentDescription = null)
        } else {
            Icon(imageVector = unselectedIcon, contentDescription = null)
        }
        1 -> Spacer(Modifier.height(ListDimens.itemSpacing))
        2 -> ListHeader(null)
        3 -> Text(stringResource(2131951679))
        4 -> Text(
            text = stringResource(2131951662),
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The container is the error colour, and the text, action and action content all use
        // `onError` so they stay readable on it.
        5 -> Snackbar(
            snackbarData = value as SnackbarData,
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
            actionContentColor = MaterialTheme.colorScheme.onError,
            actionColor = MaterialTheme.colorScheme.onError,
        )
        // Modifier passed to `conditional`
        6 -> (value as Modifier).shadow(4.dp, MaterialTheme.shapes.medium)
        else -> (value as Modifier).border(
            2.dp,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.shapes.medium,
        )
    }

    /** The instances that the screens' singleton holders wrap, named by holder. */
    companion object {
        @JvmField val itemAction1 = ListItemLambda(0)
        @JvmField val sort1 = ListItemLambda(1)
        @JvmField val filter1 = ListItemLambda(3)
        @JvmField val thingList3 = ListItemLambda(5)
        @JvmField val itemAction2 = ListItemLambda(6)
        /**
         * Index 7 reaches the `else` branch, which adds a 2dp primary border with the medium shape
         * to the modifier.
         */
        @JvmField val itemAction5 = ListItemLambda(7)
    }
}
