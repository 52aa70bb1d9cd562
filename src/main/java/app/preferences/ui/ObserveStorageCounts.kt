/*
 * Collects the repository's storage-space and object counts and passes each emission to one reused
 * StorageCountsUpdater; collectLatest cancels an unfinished update once a newer value arrives.
 */
package app.preferences.ui

import com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveStorageCounts(
    private val viewModel: PreferenceViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val updater = StorageCountsUpdater(viewModel)
        viewModel.thingRepository.storageSpacesAndObjects.collectLatest { objects ->
            updater(objects)
        }
    }
}
