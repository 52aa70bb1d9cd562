package app.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.autocomplete.SelectionOption
import app.torratra.TorraTraUiState
import app.tags.compose.TagSelectorState
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

// index selects which of the wrapped screen actions this instance stands for
class ThingListLambda(
    private val action: Any?,
    private val currentItem: Any?,
    private val insertUntilChecked: Any?,
    private val index: Int
) : () -> Unit {

    /**
     * Arguments are reordered so the option lands in action and the callback in currentItem,
     * matching branch 2.
     */
    constructor(
        onSelectAutoCompleted: (Any?) -> Unit,
        selectionOption: SelectionOption,
        expanded: MutableState<Boolean>
    ) : this(selectionOption, onSelectAutoCompleted, expanded, 2)

    /**
     * Each branch casts the untyped fields to the types its own constructor call supplied; a
     * mismatched index fails with a ClassCastException.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                // Cycles to the next color of the list
                val colors = action as List<*>
                val onColorChange = currentItem as (Int) -> Unit
                val selectedIndex = insertUntilChecked as MutableIntState
                // Wraps around: with 3 colors, index 2 becomes 0. An empty list makes this throw
                // ArithmeticException.
                selectedIndex.intValue = (selectedIndex.intValue + 1) % colors.size
                onColorChange(selectedIndex.intValue)
            }
            // Builds a new wrapper on each call, so the current state value is read on every
            // click.
            1 -> ViewModelActions(
                action as TorraTraViewModel,
                currentItem as ImportCloudViewModel,
                insertUntilChecked as MutableState<TorraTraUiState>
            ).invoke()
            2 -> {
                val onSelectAutoCompleted = currentItem as (Any?) -> Unit
                val selectionOption = action as SelectionOption
                val expanded = insertUntilChecked as MutableState<Boolean>
                onSelectAutoCompleted(selectionOption.value)
                // The menu closes only after the selection has been reported.
                expanded.value = false
            }
            3 -> {
                val viewModel = action as LorriRixViewModel
                val tagsState = insertUntilChecked as MutableState<TagSelectorState>
                // A null item id is passed through unchanged to prepareSubmit.
                viewModel.prepareSubmit(currentItem as Long?, tagsState.value.selection)
            }
            else -> {
                // Any index above 3 runs this branch.
                val onDismiss = action as () -> Unit
                val viewModel = currentItem as ThingListViewModel
                onDismiss()
                viewModel.clearSelection()
                // Selection runs after clearSelection so that the reset does not clear the new
                // selection.
                viewModel.selectThing(insertUntilChecked as Long?)
            }
        }
    }
}
