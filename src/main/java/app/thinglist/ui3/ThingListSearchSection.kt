package app.thinglist.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListOverflowMenu

/**
 * The search bar of the list as its restart lambda (ThingListSearchBarLambda) calls it: the
 * things found under it, the tag filter and the scanner beside it (the scanner only while
 * [visibleOptions] shows barcodes), and the overflow menu (view mode, fields, settings, support).
 * The account picture opens the drive. While things are selected ([selectMode]) the selection bar
 * stands in its place and nothing is shown.
 */
@Composable
fun searchBarSection(
    state: UiState<*>,
    searchWord: String,
    visibleOptions: FilterState,
    thingsSearch: List<Any?>,
    textStyle: Modifier,
    onQueryChanged: (Any?) -> Unit,
    onSettingsClick: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onSearchbarActiveChanged: (Any?) -> Unit,
    onClickDonate: () -> Unit,
    onClickDrive: () -> Unit,
    onClickViewType: (Any?) -> Unit,
    onCustomizeFieldsClick: () -> Unit,
    onClickBarcode: (Any?) -> Unit,
    selectMode: Boolean,
    onClickTags: () -> Unit,
) {
    // Returns before composing anything while things are selected.
    if (selectMode) return
    // Data that is null or not ThingListData falls back to ThingListData()'s defaults.
    val data = state.data as? ThingListData ?: ThingListData()
    // Remembered here so the overflow menu stays open across recompositions.
    val menuExpanded = remember { mutableStateOf(false) }
    // Entries that are not ThingItem, nulls included, are dropped. An active bar gets no side
    // padding; a closed bar gets 12 dp.
    ThingListSearchContent(
        query = searchWord,
        items = thingsSearch.filterIsInstance<ThingItem>(),
        horizontalPadding = if (data.isSearchbarActive) 0.dp else 12.dp,
        topPadding = 16.dp,
        active = data.isSearchbarActive,
        onSearchbarActiveChanged = { onSearchbarActiveChanged(it) },
        onQueryChanged = { onQueryChanged(it) },
        onItemClick = { onItemClick(it) },
        onProfileClick = onClickDrive,
        modifier = textStyle,
        profilePictureUrl = data.profileImageUrl,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClickTags) {
                Icon(painterResource(R.drawable.ic_tag), contentDescription = stringResource(R.string.tags_title))
            }
            // The scan is passed null, since no container is given here.
            if (visibleOptions.includeBarcode) {
                IconButton(onClick = { onClickBarcode(null) }) {
                    Icon(painterResource(R.drawable.ic_barcode), contentDescription = stringResource(R.string.thinglist_scan))
                }
            }
            // The view-type callback gets ViewModeKind.of, so a tag-filtered mode reports the mode
            // below it.
            ThingListOverflowMenu(
                data,
                menuExpanded,
                { onClickViewType(ViewModeKind.of(data.viewMode)) },
                onSettingsClick,
                onCustomizeFieldsClick,
                onClickDonate,
            )
        }
    }
}
