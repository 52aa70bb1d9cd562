package app.thinglist.ui2

import app.log.Logger
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.update

/**
 * A tap toggles selection in multi-select mode; otherwise it highlights the item, or on a second
 * tap moves the highlight to its parent.
 */
suspend fun thingSelection(
    thingId: Long?,
    viewModel: ThingListViewModel
) {

    Logger.log("id: $thingId")

    val currentUiState = viewModel.uiState.value.data as ThingListData

    if (currentUiState.itemsSelectedMode) {
        // In multi-selection mode, tap toggles selection.
        viewModel.selectThing(thingId)
    } else {
        // In single-selection mode, we implement the two-tap grow/shrink logic
        // on the currently highlighted item.
        val highlightedThingId = viewModel.highlightedThingId
        if (highlightedThingId.value == thingId) {

            // --- Second Tap on the SAME item: SHRINK ---

            // 1. Get the full filtered tree to find the selected item and its parent.
            val filteredTree = viewModel.filteredInfoFlow.value.filteredThings
            // 2. Find the item that was tapped again.
            val selectedItem = filteredTree.find { it.id == thingId }
            // 3. Highlight its parent.
            highlightedThingId.update { selectedItem?.parentId }

        } else {

            // --- First Tap on a DIFFERENT item: SELECT ---
            // Simply mark the new item as selected.
            highlightedThingId.update { thingId }
        }
    }
}
