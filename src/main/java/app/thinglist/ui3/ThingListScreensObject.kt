package app.thinglist.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.thinglist.ui2.ThingListCallbacks
import app.thinglist.ui2.ThingListMenuAction
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListScreen
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * The first commit's list screen as its callers name it (ScreenContentWrapper, the restart
 * lambdas, ThingListEffectContinuation): they reach the composables of ThingListScreens.kt, and
 * the list screen the fragment shows, through this object.
 */
object ThingListScreens {
    /** The smallest spacing of the list, in dp (smallGap). */
    const val baseDimension = 8f

    /** The delete confirmation for the thing [position]. */
    @Composable
    fun showSelectionDialog(viewModel: ThingListViewModel, position: Long?, onDismiss: () -> Unit) =
        app.thinglist.ui3.showSelectionDialog(viewModel, position, onDismiss)

    /** The chips of [filteredTags], each closed by a tap; the close button clears them all. */
    @Composable
    fun showListContent(onClearFilters: () -> Unit, filteredTags: List<ThingItem>, onCloseTagFilter: (Any?) -> Unit) =
        app.thinglist.ui3.showListContent(onClearFilters, filteredTags.map { it.id }) { id ->
            onCloseTagFilter(filteredTags.find { it.id == id })
        }

    /**
     * The list screen with the fragment's actions as ThingListCallbacks (kind 1 shows or picks a
     * thing's photo, 2 takes one; [captureThingOrderArray], kind 0, opens the add/edit form) and
     * ThingListMenuAction (kinds 4 to 12, in the order given; 9 opens the scanner).
     */
    @Composable
    internal fun thingListScreen(
        viewModel: ThingListViewModel,
        onTagValueChanged: ThingListCallbacks,
        addTagWithValue: ThingListCallbacks,
        onSaveNavTreeOrderWhithPositionArray: ThingListMenuAction,
        onMoveThings: ThingListMenuAction,
        onNavigateToAbout: ThingListMenuAction,
        onNavigateToBackup: ThingListMenuAction,
        onNavigateToRestore: ThingListMenuAction,
        onShareAll: ThingListMenuAction,
        onFetchChanges: ThingListMenuAction,
        onDeleteAll: ThingListMenuAction,
        onSyncWithServer: ThingListMenuAction,
        captureThingOrderArray: ThingListCallbacks,
        modifier: Modifier = Modifier,
    ) {
        // A kind with no entry here, such as 0 to 3 or 13, does nothing because the lookup gives
        // null.
        val menuActions = mapOf(
            4 to onNavigateToAbout, 5 to onNavigateToBackup, 6 to onNavigateToRestore, 7 to onShareAll,
            8 to onFetchChanges, 9 to onDeleteAll, 10 to onSyncWithServer,
            11 to onSaveNavTreeOrderWhithPositionArray, 12 to onMoveThings,
        )
        // The caller's modifier goes on this Box, not on ThingListScreen.
        Box(modifier = modifier) {
            // The scan button runs the same callback as menu kind 9. A photo action of kind 1 goes
            // to onTagValueChanged, and every other kind goes to addTagWithValue.
            ThingListScreen(
                viewModel = viewModel,
                onThingItemClick = { viewModel.onThingItemClick(it) },
                onAddThingItemClick = { viewModel.onAddThingClick() },
                showScanThing = { onDeleteAll() },
                onMenuAction = { kind -> menuActions[kind]?.invoke() },
                onThingPhotoAction = { kind, thing -> if (kind == 1) onTagValueChanged(thing) else addTagWithValue(thing) },
                onAddEdit = captureThingOrderArray,
            )
        }
    }
}
