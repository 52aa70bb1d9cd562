/*
 * Captures the search bar's state, query, filter options, results and callbacks in a (Composer,
 * Int) function object, so a composition can replay searchBarSection with them. When invoked, it
 * wraps the call in a tracked composable lambda with key 0 and runs that lambda at once with the
 * caller's composer. The fields are never reassigned, so every replay passes identical arguments.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.core.presentation.UiState

/**
 * The callbacks that take an argument are typed (Any?) -> Unit, so mismatched arguments surface
 * only inside searchBarSection. selectMode sits between the callbacks in the same order as in the
 * call below.
 */
class ThingListSearchBarLambda(
    private val state: UiState<*>,
    private val searchWord: String,
    private val visibleOptions: FilterState,
    private val thingsSearch: List<Any?>,
    private val textStyle: Modifier,
    private val onQueryChanged: (Any?) -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onSearchbarActiveChanged: (Any?) -> Unit,
    private val onClickDonate: () -> Unit,
    private val onClickDrive: () -> Unit,
    private val onClickViewType: (Any?) -> Unit,
    private val onCustomizeFieldsClick: () -> Unit,
    private val onClickBarcode: (Any?) -> Unit,
    private val selectMode: Boolean,
    private val onClickTags: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The named arguments must match searchBarSection's parameter names exactly. The forced
     * bitmask comes from changed: changed = 4 becomes 5, and an odd value stays the same.
     */
    override fun invoke(composer: Composer, force: Int) {
            // ORing 1 into the first word forces recomposition on replay. The second word is not
            // needed by the runtime's lambda.
            composableLambdaInstance(0, true, @Composable { searchBarSection(state = state, searchWord = searchWord, visibleOptions = visibleOptions, thingsSearch = thingsSearch, textStyle = textStyle, onQueryChanged = onQueryChanged, onSettingsClick = onSettingsClick, onItemClick = onItemClick, onSearchbarActiveChanged = onSearchbarActiveChanged, onClickDonate = onClickDonate, onClickDrive = onClickDrive, onClickViewType = onClickViewType, onCustomizeFieldsClick = onCustomizeFieldsClick, onClickBarcode = onClickBarcode, selectMode = selectMode, onClickTags = onClickTags) }).invoke(composer, changed or 1)
        return Unit
    }

}
