/*
 * Lays out the list header row: optional search and action-mode icons, a selection toggle, and a
 * search bar host with an options menu. The toggle and the host share isSearchbarSelectMode. The
 * toggle sets it true, which opens the host, and dismissing the host or picking any menu option
 * sets it false. uiState.data must be a ThingListData, or the cast throws.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import app.support2.HeaderIcon
import app.support2.SelectionToggle
import app.thinglist.ui2.ListViewTypeOption
import app.thinglist.ui2.CustomizeFields
import app.thinglist.ui2.SettingsOption
import app.thinglist.ui2.SupportOption
import app.thinglist.ui2.TagsViewMode
import app.ui.compose.ItemAction
import app.ui.compose.ClickAction

@Composable
fun ThingListHeaderContent(
    filterState: ListHeaderState,
    onSearchbarActiveChanged: ItemAction,
    actionMode: ClickAction,
    isSearchbarSelectMode: MutableState<Boolean>,
    isSearchbarActive: Boolean,
    uiState: UiState<*>,
    onQueryChanged: ItemAction,
    onExpandImageClick: ClickAction,
    onCameraClicked: ClickAction,
    onGalleryClicked: ClickAction,
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        // The search icon reports true through onSearchbarActiveChanged rather than touching
        // isSearchbarSelectMode.
        if (filterState.showSearchIcon) {
            HeaderIcon(
                Modifier.Companion.padding(8.dp),
                2131165354,
                color = MaterialTheme.colorScheme.primary,
                onClick = { onSearchbarActiveChanged(true) },
            )
        }
        if (filterState.showActionModeIcon) {
            HeaderIcon(
                Modifier.Companion.padding(8.dp),
                2131165445,
                color = MaterialTheme.colorScheme.primary,
                onClick = actionMode,
            )
        }
        SelectionToggle(
            {
                isSearchbarSelectMode.value = true
            },
            Modifier.Companion.align(Alignment.CenterVertically),
            0L,
            isSearchbarActive,
        )
        ThingListSearchBarHost(
            isSearchbarActive = isSearchbarSelectMode.value,
            onSearchbarActiveChanged = {
                isSearchbarSelectMode.value = false
            },
            menuItems =
                listOf(
                    if ((uiState.data as ThingListData).viewMode !is TagsViewMode) {
                        // In TagsViewMode the view-type entry becomes null, so the list keeps four
                        // slots with the first one empty.
                        ListViewTypeOption.INSTANCE
                    } else {
                        null
                    },
                    CustomizeFields(isSearchbarActive),
                    SettingsOption.INSTANCE,
                    SupportOption.INSTANCE,
                ),
            onMenuItemSelected = { option ->
                isSearchbarSelectMode.value = false
                when (option) {
                    // Each selection closes the host first and then routes by option. The
                    // view-type option goes to onQueryChanged with the option itself,
                    // CustomizeFields goes to onExpandImageClick, settings goes to onCameraClicked
                    // and support goes to onGalleryClicked. Any other value matches no branch and
                    // only closes the host.
                    ListViewTypeOption.INSTANCE -> onQueryChanged(option)
                    is CustomizeFields -> onExpandImageClick()
                    SettingsOption.INSTANCE -> onCameraClicked()
                    SupportOption.INSTANCE -> onGalleryClicked()
                }
            },
            searchBarModifier = null,
        )
    }
}
