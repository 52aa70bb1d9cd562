package app.thinglist.state

import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Restores the add bar's photo to the thing under edit: the bar's temporary photo goes to that
 * thing and the bar opens again (the view model's importTempPhoto). With no thing under edit
 * there is nothing to restore it to.
 */
class ThingRestoreAction(private val viewModel: ThingListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The data must be ThingListData here, or the cast throws. With no thing under edit this
        // returns and nothing is imported.
        val thing = (viewModel.uiState.value.data as ThingListData).thingToEdit ?: return
        viewModel.importTempPhoto(thing.id)
    }
}
