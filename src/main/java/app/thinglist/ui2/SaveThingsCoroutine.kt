/*
 * Converts ThingItem rows into ThingDomain models field by field and saves them through the thing
 * repository; success turns the loading flag off and failure shows UpdateThingError.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.messages.UpdateThingError
import app.state.setLoading
import app.state.showError

suspend fun saveThings(viewModel: ThingListViewModel, thingsToSave: List<ThingItem>) {
    // map keeps one domain object per item, in the same order, so an empty input hands an empty
    // list to save.
    val thingsToSaveDomain: List<ThingDomain> = thingsToSave.map { thingItem ->
        ThingDomain(
            id = thingItem.id,
            name = thingItem.name,
            parentId = thingItem.parentId,
            fullPath = thingItem.fullPath,
            order = thingItem.order,
            objects = thingItem.objects,
            containers = thingItem.containers
        )
    }
    val updateResult = viewModel.thingsRepository.save(thingsToSaveDomain)
    if (updateResult.isSuccess) {
        viewModel.uiState.setLoading(false)
    }
    if (updateResult.isFailure) {
        viewModel.uiState.showError(UpdateThingError, false)
    }
}
