/*
 * Draws the thing list screen from a UiState whose data is read as ThingListData, with any other
 * data replaced by an empty ThingListData. Inside a Scaffold, a Column stacks the optional select
 * bar, the search bar, the tag filter row, the sort button, the path bar, the move bar and the
 * list. Flags from that data or from the arguments show or hide each of these. The add bar is
 * drawn after the Column in the same Box, so it lies over the list. Beyond a remembered add-bar
 * height and a coroutine scope the screen keeps no state, and every tap goes out through a
 * callback.
 */
package app.thinglist.ui3

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.MoveBar
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

/**
 * The list screen's content as its restart lambda (ThingListContentLambda) calls it: the selection
 * bar ([selectModeOptions], while [selectMode]) or the search bar, the tag filters, the sort
 * button, the path of the open container, the move bar, the things, and the add bar, with every
 * action handed to the caller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showThingListContent(
    state: UiState<*>,
    filteredTags: List<Any?>,
    selectModeOptions: List<Any?>,
    searchWord: String,
    visibleOptions: FilterState,
    snackbarHostState: SnackbarHostState,
    thingsSearch: List<Any?>,
    thingsFilteredInfo: ThingsFilteredInfo,
    scrollState: LazyListState,
    selectedItemIds: List<Any?>,
    selectMode: Boolean,
    onHomeClicked: () -> Unit,
    onItemSelected: (Any?) -> Unit,
    onClickSortAlphabetically: () -> Unit,
    onClickMoveItem: () -> Unit,
    onCancelMoveItem: () -> Unit,
    onItemImageClick: (Any?) -> Unit,
    onItemImageLongClick: (Any?) -> Unit,
    onAddItemClick: (Any?) -> Unit,
    onQueryChanged: (Any?) -> Unit,
    onSettingsClick: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onAddItemTextChanged: (Any?) -> Unit,
    onAddItemQrTextChanged: (Any?) -> Unit,
    onCloseClicked: () -> Unit,
    onAddPhotoClicked: () -> Unit,
    onAddImageClicked: () -> Unit,
    onRequestAddItem: () -> Unit,
    onRemoveImageTempClicked: () -> Unit,
    onOptionClicked: (Any?) -> Unit,
    onSeachbarActiveChanged: (Any?) -> Unit,
    onClickDonate: () -> Unit,
    onClickDrive: () -> Unit,
    onClickViewType: (Any?) -> Unit,
    onCustomizeFieldsClick: () -> Unit,
    onClickBarcode: (Any?) -> Unit,
    onClickTags: () -> Unit,
    onCloseTagFilter: (Any?) -> Unit,
    onClearFilters: () -> Unit,
    textStyle: Modifier,
) {
    // An unchecked cast: when state carries anything other than ThingListData, null included, it
    // is copied with a fresh ThingListData so every later read of data finds that type; a state
    // with null data thus renders with ThingListData's defaults.
    @Suppress("UNCHECKED_CAST")
    val uiState = (if (state.data is ThingListData) state else state.copy(data = ThingListData())) as UiState<ThingListData>
    val data = uiState.data
    val scope = rememberCoroutineScope()
    // Starts at zero and is remembered across recompositions; the add bar receives this holder
    // itself rather than its value, together with the scope and scrollState.
    val addBarHeight = remember { mutableStateOf(0.dp) }
    // The Scaffold takes textStyle as its modifier and hosts the snackbars of snackbarHostState;
    // its inner padding goes to the Box.
    Scaffold(modifier = textStyle, snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // In select mode a bar shows how many ids are selected, for example 3 for three
                // selected ids, followed by one icon button per action.
                if (selectMode) {
                    Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
                        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(selectedItemIds.size.toString(), style = MaterialTheme.typography.titleLarge)
                            Spacer(Modifier.weight(1f))
                            // Only ThingActionItem entries become buttons; any other value in
                            // selectModeOptions is skipped. Each button takes its icon and label
                            // from the action's resources.
                            for (action in selectModeOptions.filterIsInstance<ThingActionItem>()) {
                                IconButton(onClick = { onOptionClicked(action) }) {
                                    Icon(painterResource(action.iconRes), contentDescription = stringResource(action.labelRes))
                                }
                            }
                        }
                    }
                }
                // The search bar is shown in both modes and receives selectMode itself; its
                // callbacks pass straight through.
                searchBarSection(
                    state, searchWord, visibleOptions, thingsSearch, Modifier.fillMaxWidth(), onQueryChanged,
                    onSettingsClick, onItemClick, onSeachbarActiveChanged, onClickDonate, onClickDrive,
                    onClickViewType, onCustomizeFieldsClick, onClickBarcode, selectMode, onClickTags,
                )
                // The filter row appears only while at least one tag is filtered: a leading close
                // button clears all filters, then one selected chip follows per tag.
                if (filteredTags.isNotEmpty()) {
                    LazyRow(contentPadding = PaddingValues(horizontal = horizontalPadding), verticalAlignment = Alignment.CenterVertically) {
                        item {
                            IconButton(onClick = onClearFilters) { Icon(Icons.Filled.Close, contentDescription = null) }
                        }
                        // Tapping a chip hands that tag to onCloseTagFilter; a value that is not a
                        // tags.Tag is labelled with its toString text.
                        items(filteredTags) { tag ->
                            InputChip(
                                selected = true,
                                onClick = { onCloseTagFilter(tag) },
                                label = { Text((tag as? tags.Tag)?.name ?: tag.toString()) },
                                trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
                                modifier = Modifier.padding(end = smallSpacing),
                            )
                        }
                    }
                }
                if (data.showSortAlphabetically) {
                    TextButton(onClick = onClickSortAlphabetically) { Text(stringResource(R.string.thinglist_sort_by_name)) }
                }
                // The container path is hidden while the search bar is active, even when
                // showPathList is set; each path entry becomes a ThingItem of its id and name.
                if (data.showPathList && !data.isSearchbarActive) {
                    ThingNavigationBar(
                        items = data.pathList.map { ThingItem(it.id, it.name) },
                        onHomeClicked = onHomeClicked,
                        onItemSelected = { onItemSelected(it) },
                    )
                }
                if (data.showMoveView) {
                    MoveBar(onMove = onClickMoveItem, onCancel = onCancelMoveItem)
                }
                // The list shows thingsFilteredInfo's filtered things, not thingsSearch, which
                // only the search bar gets; currentThingItem's thing is highlighted (none when it
                // is null), and items are selectable only in select mode.
                ThingListContent(
                    bottomPadding = 176.dp,
                    modifier = Modifier.fillMaxSize(),
                    viewMode = data.viewMode,
                    state = scrollState,
                    highlightedThingId = thingsFilteredInfo.currentThingItem?.id,
                    things = thingsFilteredInfo.filteredThings,
                    onItemClick = { onItemClick(it) },
                    onItemLongClick = { onItemLongClick(it) },
                    onImageClick = { onItemImageClick(it) },
                    onImageLongClick = { onItemImageLongClick(it) },
                    explanation = null,
                    isTablet = true,
                    selectable = selectMode,
                )
            }
            // The add bar: its show toggle is onAddItemClick, its save onRequestAddItem; a photo
            // taken for it is dropped through onRemoveImageTempClicked
            ThingListAddBarContent(
                uiState,
                visibleOptions,
                { text: String -> onAddItemTextChanged(text) },
                { code: String -> onAddItemQrTextChanged(code) },
                { show: Boolean -> onAddItemClick(show) },
                { onClickBarcode(QrOrigin.AddItem) },
                onAddPhotoClicked,
                onAddImageClicked,
                onCloseClicked,
                { uri: Uri? -> if (uri == null) onRemoveImageTempClicked() },
                addBarHeight,
                scope,
                scrollState,
                thingsFilteredInfo,
                onRequestAddItem,
                // This older screen offers no type choice and no switch to the full form
                { _: Any? -> Unit },
                {},
            ).invoke(currentComposer, 0)
        }
    }
}
