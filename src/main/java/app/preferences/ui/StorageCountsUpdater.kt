/*
 * Writes the two counts from a StorageSpacesAndObjects value into the view model's UI data and
 * keeps every other field as it was.
 */
package app.preferences.ui

import com.veldenex.homeorganizer.domain.model.StorageSpacesAndObjects
import com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel
import kotlinx.coroutines.flow.update

class StorageCountsUpdater(
    private val viewModel: PreferenceViewModel
) {
    suspend operator fun invoke(objects: StorageSpacesAndObjects) {
        // update reapplies the copy if the state changed in the meantime, so concurrent writes are
        // not lost.
        viewModel.mutableUiState.update { current ->
            current.copy(
                data = current.data.copy(
                    objectsCount = objects.objectsCount,
                    storageSpacesCount = objects.storageSpacesCount
                )
            )
        }
    }
}
