package options

import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selection.SelectionState

/** One choice of a single-choice option list: its [id], the [label] shown and an optional icon. */
data class OptionItem(val id: String?, val label: String, @DrawableRes val iconRes: Int? = null)

/** Told which option the user picked. */
fun interface OptionSelectedAction {
    fun onOptionSelected(option: OptionItem)
}

/**
 * A tap on an option row: the option becomes the selection, the listener is told, and the list
 * scrolls back to its first row.
 */
class OptionClickAction(
    private val selectionState: SelectionState,
    private val scope: CoroutineScope,
    private val onOptionSelected: OptionSelectedAction,
    private val option: OptionItem,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // An option whose id is null makes the state read as nothing picked.
        selectionState.selectedId = option.id
        onOptionSelected.onOptionSelected(option)
        // The scroll is a suspending animation, so it runs in scope and the click returns at once.
        scope.launch { listState.animateScrollToItem(0) }
    }
}

/** The end of an option row: the option's icon, when it has one. */
@Composable
fun OptionTrailing(option: OptionItem) {
    // Decorative only: the row's label already names the option, so no description is read out.
    option.iconRes?.let { Icon(painterResource(it), contentDescription = null) }
}
