/*
 * Renders one of several composables chosen by an integer kind, passing three untyped slots,
 * subject, callback and argument, through unchecked casts to that composable's parameters. Which
 * slot carries which value changes per kind, so a caller must pair each kind with the matching
 * objects. A value of the wrong type throws a ClassCastException during composition, and a null in
 * a slot cast to a non-null type also throws; nullable targets such as Long?, PathItem?,
 * ViewModeKind? and Uri? accept null.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.patrons.DispatchAction
import app.patrons.PatronsUiState
import app.patrons.ui.PatronsList
import app.patrons.ui.PatronsScreen
import app.patrons.ui.RefreshableList
import app.support2.FieldsConfigScreen
import app.thinglist.ui3.ThingItemCard
import app.thinglist.ui3.ThingList
import app.thinglist.ui3.ThingListScreens
import app.thinglist.ui3.ThingListItems
import app.thinglist.ui3.ViewModeKind
import app.thinglist.ui2.ThingListActions
import app.lorririx.LorriRixUiState
import app.util.AnimatedPanels
import app.util.ImageAttachment
import app.util.NavigationScreens
import android.net.Uri
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel
import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

internal class ScreenContentWrapper(
    private val kind: Int,
    private val subject: Any?,
    private val callback: Any?,
    private val argument: Any?,
) {
    /**
     * The suppression covers casts to generic function and list types, whose type arguments are
     * not checked at runtime; a wrong lambda or element type fails only when it is later invoked
     * or read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Kinds 0 through 10 each map to one composable; any other value, negative ones included,
        // falls to the image attachment branch.
        when (kind) {
            0 -> FieldsConfigScreen(
                modifier = argument as Modifier,
                viewModel = subject as FieldsConfigurationViewModel,
                onNavigateBack = callback as DispatchAction,
            )
            1 -> RefreshableList(
                modifier = argument as Modifier,
                state = subject as PatronsUiState,
                onTogglePreferred = callback as PatronsViewModelCallback,
            )
            2 -> PatronsScreen(
                modifier = argument as Modifier,
                viewModel = subject as PatronsViewModel,
                onNavigateBack = callback as DispatchAction,
            )
            // The slots are swapped relative to kind 1: argument holds the state and subject holds
            // the callback.
            3 -> PatronsList(
                state = argument as PatronsUiState,
                viewModel = subject as PatronsViewModelCallback,
                onNavigateBack = callback as DispatchAction,
            )
            4 -> AnimatedPanels(
                state = subject as LorriRixUiState,
                onEvent = callback as (Any?) -> Unit,
                modifier = argument as Modifier,
            )
            5 -> ThingItemCard(
                item = subject as ThingItem,
                onClick = callback as () -> Unit,
                modifier = argument as Modifier,
            )
            // Kinds 6 through 8, and the fallback, take no Modifier; argument carries the view
            // model, a lambda, the item list or the image Uri instead.
            6 -> ThingListScreens.showSelectionDialog(
                viewModel = argument as ThingListViewModel,
                position = subject as Long?,
                onDismiss = callback as () -> Unit,
            )
            7 -> ThingListScreens.showListContent(
                onClearFilters = argument as () -> Unit,
                filteredTags = subject as List<ThingItem>,
                onCloseTagFilter = callback as (Any?) -> Unit,
            )
            8 -> ThingList(
                items = argument as List<ThingItem>,
                onQueryChanged = subject as (Any?) -> Unit,
                onItemClick = callback as (Any?) -> Unit,
            )
            9 -> ThingListItems.PathItemRow(
                item = subject as PathItem?,
                onClick = callback as () -> Unit,
                modifier = argument as Modifier,
            )
            10 -> NavigationScreens.ThingList(
                viewModeKind = subject as ViewModeKind?,
                changeViewMode = callback as ThingListActions,
                modifier = argument as Modifier,
            )
            else -> ImageAttachment.showImageAttachment(
                imageUri = argument as Uri?,
                onAddImageClicked = subject as () -> Unit,
                onAddPhotoClicked = callback as () -> Unit,
            )
        }
    }
}
