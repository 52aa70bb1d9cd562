/*
 * Packs every input of the thing list content into one (Composer, Int) function object, so a
 * composition can replay showThingListContent from captured values. On each invoke it wraps the
 * call in a tracked composable lambda, passes all forty-one arguments by name, and runs that
 * lambda with the caller's composer and the first changed word. The arguments are state, list,
 * search and selection values first, then callbacks, then textStyle. Any parameter rename in
 * showThingListContent must be matched in the named arguments here.
 */
package app.thinglist.ui3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.thinglist.ui2.FilterState
import androidx.compose.foundation.lazy.LazyListState as DataStoreHolder
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

/**
 * Fields are set once and never reassigned, so every replay sees the same arguments. scrollState
 * is a LazyListState imported under the DataStoreHolder alias. The one-argument callbacks are
 * typed (Any?) -> Unit, so their real argument types are only checked where showThingListContent
 * receives them. onSeachbarActiveChanged keeps its spelling because the named argument must match
 * the callee's parameter.
 */
class ThingListContentLambda(
    private val state: UiState<*>,
    private val filteredTags: List<Any?>,
    private val selectModeOptions: List<Any?>,
    private val searchWord: String,
    private val visibleOptions: FilterState,
    private val snackbarHostState: SnackbarHostState,
    private val thingsSearch: List<Any?>,
    private val thingsFilteredInfo: ThingsFilteredInfo,
    private val scrollState: DataStoreHolder,
    private val selectedItemIds: List<Any?>,
    private val selectMode: Boolean,
    private val onHomeClicked: () -> Unit,
    private val onItemSelected: (Any?) -> Unit,
    private val onClickSortAlphabetically: () -> Unit,
    private val onClickMoveItem: () -> Unit,
    private val onCancelMoveItem: () -> Unit,
    private val onItemImageClick: (Any?) -> Unit,
    private val onItemImageLongClick: (Any?) -> Unit,
    private val onAddItemClick: (Any?) -> Unit,
    private val onQueryChanged: (Any?) -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val onAddItemTextChanged: (Any?) -> Unit,
    private val onAddItemQrTextChanged: (Any?) -> Unit,
    private val onCloseClicked: () -> Unit,
    private val onAddPhotoClicked: () -> Unit,
    private val onAddImageClicked: () -> Unit,
    private val onRequestAddItem: () -> Unit,
    private val onRemoveImageTempClicked: () -> Unit,
    private val onOptionClicked: (Any?) -> Unit,
    private val onSeachbarActiveChanged: (Any?) -> Unit,
    private val onClickDonate: () -> Unit,
    private val onClickDrive: () -> Unit,
    private val onClickViewType: (Any?) -> Unit,
    private val onCustomizeFieldsClick: () -> Unit,
    private val onClickBarcode: (Any?) -> Unit,
    private val onClickTags: () -> Unit,
    private val onCloseTagFilter: (Any?) -> Unit,
    private val onClearFilters: () -> Unit,
    private val textStyle: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val changed3: Int,
    private val changed4: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    // A new tracked lambda with key 0 is built on each call and invoked at once, so the composer
    // records showThingListContent inside that lambda's group. The bitmask handed on comes from
    // changed: for example changed = 6 becomes 7, and changed = 7 stays 7.
    override fun invoke(composer: Composer, force: Int) {
            // Only the first word is ORed with 1, because the forced bit lives there alone.
            // The other words and defaultFlags are not needed: every argument is passed as captured.
            composableLambdaInstance(0, true, @Composable { showThingListContent(state = state, filteredTags = filteredTags, selectModeOptions = selectModeOptions, searchWord = searchWord, visibleOptions = visibleOptions, snackbarHostState = snackbarHostState, thingsSearch = thingsSearch, thingsFilteredInfo = thingsFilteredInfo, scrollState = scrollState, selectedItemIds = selectedItemIds, selectMode = selectMode, onHomeClicked = onHomeClicked, onItemSelected = onItemSelected, onClickSortAlphabetically = onClickSortAlphabetically, onClickMoveItem = onClickMoveItem, onCancelMoveItem = onCancelMoveItem, onItemImageClick = onItemImageClick, onItemImageLongClick = onItemImageLongClick, onAddItemClick = onAddItemClick, onQueryChanged = onQueryChanged, onSettingsClick = onSettingsClick, onItemClick = onItemClick, onItemLongClick = onItemLongClick, onAddItemTextChanged = onAddItemTextChanged, onAddItemQrTextChanged = onAddItemQrTextChanged, onCloseClicked = onCloseClicked, onAddPhotoClicked = onAddPhotoClicked, onAddImageClicked = onAddImageClicked, onRequestAddItem = onRequestAddItem, onRemoveImageTempClicked = onRemoveImageTempClicked, onOptionClicked = onOptionClicked, onSeachbarActiveChanged = onSeachbarActiveChanged, onClickDonate = onClickDonate, onClickDrive = onClickDrive, onClickViewType = onClickViewType, onCustomizeFieldsClick = onCustomizeFieldsClick, onClickBarcode = onClickBarcode, onClickTags = onClickTags, onCloseTagFilter = onCloseTagFilter, onClearFilters = onClearFilters, textStyle = textStyle) }).invoke(composer, changed or 1)
        return Unit
    }

}
