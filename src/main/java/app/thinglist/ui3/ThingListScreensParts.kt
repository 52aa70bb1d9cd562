package app.thinglist.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.Tag
import app.model.Thing
import app.thinglist.ThingListFilter
import app.thinglist.ui2.ListViewMode
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

// The pieces of the first commit's list screen (ThingListScreens.kt): its search bar, the
// actions beside it, its floating buttons and its list.

/**
 * The search bar of the first commit's list screen; the things found are offered by name, and
 * picking one searches for it. [cornerRadius] rounds the closed bar.
 */
@Composable
fun ThingSearchBar(
    searchText: String,
    suggestions: List<String>,
    horizontalPadding: Dp,
    cornerRadius: Dp,
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    onTextChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onProfileClick: () -> Unit,
    modifier: Modifier,
    profileImageUrl: String?,
    actions: @Composable () -> Unit,
) {
    // Each suggestion is wrapped with its list position as its id (["Box", "Lamp"] gives 0 and 1).
    // These ids are not thing ids; only the name is handed back to onSearch.
    SearchBar(
        searchText,
        suggestions.mapIndexed { index, name -> ThingItem(index.toLong(), name) },
        horizontalPadding,
        cornerRadius,
        active,
        onActiveChange,
        onTextChange,
        { onSearch(it.name) },
        onProfileClick,
        modifier,
        profileImageUrl,
        actions,
    )
}

/**
 * The actions beside the search bar: the tag filter (marked while [tagFilterOn]), a scan into the
 * open container, and the menu (view mode, add, statistics, labels).
 */
@Composable
fun SearchBarActions(
    filterState: ThingListFilter,
    onScanCode: (Long) -> Unit,
    onShowTagFilter: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    tagFilterOn: Boolean,
    state: UiState<ThingListData>,
    onViewModeDialogVisibleChange: (Boolean) -> Unit,
    onAddThing: () -> Unit,
    onNavigateToStatistics: () -> Unit,
    onNavigateToLabels: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onShowTagFilter) {
            // The icon is coloured primary while the tag filter is on or the list filter has any
            // setting active.
            Icon(
                painterResource(R.drawable.ic_tag),
                contentDescription = stringResource(R.string.tags_title),
                tint = if (tagFilterOn || filterState.isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // A scanned code becomes a thing of the open container; 0 stands for none open
        IconButton(onClick = { onScanCode(state.data.pathList.lastOrNull()?.id ?: 0L) }) {
            Icon(painterResource(R.drawable.ic_barcode), contentDescription = stringResource(R.string.thinglist_scan))
        }
        Box {
            // The menu's open state belongs to the caller, so the caller can close it too.
            IconButton(onClick = { menuExpanded.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                // Each item closes the menu before its action runs.
                val item: @Composable (Int, () -> Unit) -> Unit = { text, action ->
                    DropdownMenuItem(text = { Text(stringResource(text)) }, onClick = {
                        menuExpanded.value = false
                        action()
                    })
                }
                item(R.string.thinglist_menu_view_mode) { onViewModeDialogVisibleChange(true) }
                item(R.string.thinglist_menu_add_thing, onAddThing)
                item(R.string.thinglist_menu_statistics, onNavigateToStatistics)
                item(R.string.thinglist_menu_labels, onNavigateToLabels)
            }
        }
    }
}

/**
 * The floating buttons of the first commit's list screen: back to the top of the list, and the
 * list options (order, grouping, tree, locations, scans). While the screen is lower than 400 dp
 * ([contentHeight]) only the options button shows.
 */
@Composable
fun ThingListFab(
    state: UiState<ThingListData>,
    filterState: ThingListFilter,
    onSortOrderChange: (Int) -> Unit,
    onGroupingChange: (Boolean) -> Unit,
    onFilterSelected: (ThingListFilter) -> Unit,
    onResetFilters: () -> Unit,
    onScanClick: () -> Unit,
    onNavigateToLocations: () -> Unit,
    onExpandAll: () -> Unit,
    onScanCode: (Long) -> Unit,
    contentHeight: Dp,
    onScrollToTop: () -> Unit,
    filteredInfo: ThingsFilteredInfo,
    onCollapseAll: () -> Unit,
) {
    // This menu's open state is remembered here, so it is lost when the buttons leave the
    // composition.
    var menuExpanded by remember { mutableStateOf(false) }
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Both conditions must hold: at 399 dp, or with no things shown, only the options button
        // appears.
        if (contentHeight >= 400.dp && filteredInfo.filteredThings.isNotEmpty()) {
            SmallFloatingActionButton(onClick = onScrollToTop) {
                Icon(Icons.Filled.KeyboardArrowUp, contentDescription = stringResource(R.string.thinglist_back_to_top))
            }
        }
        Box {
            FloatingActionButton(onClick = { menuExpanded = true }) {
                Icon(painterResource(R.drawable.ic_category), contentDescription = stringResource(R.string.thinglist_list_options))
            }
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                val item: @Composable (Int, () -> Unit) -> Unit = { text, action ->
                    DropdownMenuItem(text = { Text(stringResource(text)) }, onClick = {
                        menuExpanded = false
                        action()
                    })
                }
                // Toggles between 1 (by name) and 0. Any other stored value becomes 1.
                item(R.string.thinglist_sort_by_name) { onSortOrderChange(if (filterState.sortOrder == 1) 0 else 1) }
                item(R.string.thinglist_containers_first) { onGroupingChange(!filterState.containersFirst) }
                // Offered only while a filter is active. The default filter is sent first, then
                // onResetFilters runs.
                if (filterState.isActive) item(R.string.thinglist_reset_filters) {
                    onFilterSelected(ThingListFilter())
                    onResetFilters()
                }
                // A tree offers both expand and collapse; every other mode offers only expand.
                // Tree is the same object viewModeOf returns, so this comparison matches.
                if (state.data.viewMode == ViewModeNames.Tree) {
                    item(R.string.thinglist_expand_all, onExpandAll)
                    item(R.string.thinglist_collapse_all, onCollapseAll)
                } else {
                    item(R.string.thinglist_expand_all, onExpandAll)
                }
                item(R.string.thinglist_locations, onNavigateToLocations)
                item(R.string.thinglist_scan, onScanClick)
                // Offered only while a container is open, and it passes that container's id.
                filteredInfo.currentThingItem?.let { open -> item(R.string.thinglist_scan_into_here) { onScanCode(open.id) } }
            }
        }
    }
}

/**
 * The list of the first commit's list screen: the selection bar while things are selected, the
 * active tag filters, the quick filters, and the things. Reaching the end asks for more.
 */
@Composable
fun ThingListContent(
    filteredInfo: ThingsFilteredInfo,
    listState: LazyListState,
    itemsSelectedMode: Boolean,
    onThingLongClick: (Long) -> Unit,
    onThingSelectionToggle: (Long) -> Unit,
    onTakePhoto: (Long) -> Unit,
    onThingClick: (Long) -> Unit,
    onLoadMore: () -> Unit,
    tagFilters: List<Tag>,
    onQuickFilterClick: (String) -> Unit,
    onClearSearch: () -> Unit,
    onSelectAll: () -> Unit,
    onClearSelection: () -> Unit,
    onDeleteSelected: () -> Unit,
    topPadding: Dp,
    quickFilters: List<String>,
    selected: List<Thing>,
    onMenuAction: (Int) -> Unit,
) {
    // Keyed on listState, so a new list state gets its own check. derivedStateOf recomposes only
    // when the result flips.
    val atEnd by remember(listState) {
        derivedStateOf {
            // Nothing visible gives -1, so an empty list never counts as at the end. With 20 items
            // and item 19 visible, it is at the end.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= 0 && last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on atEnd, so more is asked for once each time the end is reached, not on every frame
    // spent there.
    LaunchedEffect(atEnd) { if (atEnd) onLoadMore() }

    Column(modifier = Modifier.fillMaxSize().padding(top = topPadding)) {
        if (itemsSelectedMode) {
            Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onClearSelection) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.button_clear_selection))
                    }
                    Text(selected.size.toString(), style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.weight(1f))
                    // Compares counts, not ids: Select all disappears once as many things are
                    // selected as are shown.
                    if (selected.size < filteredInfo.filteredThings.size) {
                        TextButton(onClick = onSelectAll) { Text(stringResource(R.string.select_all)) }
                    }
                    // Menu actions 1 and 2 open the tag pickers of the screen
                    IconButton(onClick = { onMenuAction(1) }) {
                        Icon(painterResource(R.drawable.ic_tag_add), contentDescription = stringResource(R.string.options_add_tags))
                    }
                    IconButton(onClick = { onMenuAction(2) }) {
                        Icon(painterResource(R.drawable.ic_tag), contentDescription = stringResource(R.string.tags_title))
                    }
                    IconButton(onClick = onDeleteSelected) {
                        Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete))
                    }
                }
            }
        }
        // The row appears only when there is a chip, so the clear button at its end is absent with
        // no filters.
        if (tagFilters.isNotEmpty() || quickFilters.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.heightIn(min = rowHeight).padding(vertical = smallVerticalSpacing),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(smallSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An active tag filter is closed by its chip; a quick filter turns one on
                items(tagFilters) { tag ->
                    InputChip(
                        selected = true,
                        onClick = { onQuickFilterClick(tag.name) },
                        label = { Text(tag.name) },
                        trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
                    )
                }
                // Quick filters whose name is already an active tag filter are left out, so each
                // name shows once.
                items(quickFilters.filter { name -> tagFilters.none { it.name == name } }) { name ->
                    FilterChip(selected = false, onClick = { onQuickFilterClick(name) }, label = { Text(name) })
                }
                item {
                    IconButton(onClick = onClearSearch) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
            }
        }
        // A different ThingListContent, picked by its named parameters, so this is not a recursive
        // call. In selection mode a tap toggles the thing; otherwise it opens it.
        ThingListContent(
            bottomPadding = 176.dp,
            modifier = Modifier.fillMaxSize(),
            // The view model's filter has already laid the things out for the chosen mode
            viewMode = ListViewMode.INSTANCE,
            state = listState,
            highlightedThingId = filteredInfo.currentThingItem?.id,
            things = filteredInfo.filteredThings,
            onItemClick = { if (itemsSelectedMode) onThingSelectionToggle(it.id) else onThingClick(it.id) },
            onItemLongClick = { onThingLongClick(it.id) },
            onImageClick = { onTakePhoto(it.id) },
            onImageLongClick = { onTakePhoto(it.id) },
            explanation = null,
            isTablet = true,
            selectable = itemsSelectedMode,
        )
    }
}
