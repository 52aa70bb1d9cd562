/*
 * Saves the thing described by the current UI state through thingRepository. On success,
 * SaveAndNew clears the form fields. The state is then marked as saved, with shouldClose set only
 * for SaveAndClose. Finally, a 2000 ms CancelPendingJobAfterDelay job replaces any earlier
 * loadJob. On failure, only the loading flag is reset.
 */
package app.lorririx

import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.params.ThingParams

internal class SubmitThingAction(
    private val viewModel: LorriRixViewModel,
    private val id: Long?,
    private val tagIds: ArrayList<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The constructor id becomes parentId, while the thing's own id is read from the UI state.
        val saveResult = viewModel.thingRepository(
            ThingParams(
                id = viewModel.uiState.value.id,
                parentId = id,
                isStorage = viewModel.uiState.value.hasContent,
                name = viewModel.uiState.value.name,
                barcode = viewModel.uiState.value.barcode,
                imageUri = viewModel.uiState.value.imageUri,
                tagIds = tagIds
            )
        )
        if (saveResult.isSuccess) {
            val saveTypeSelected = viewModel.uiState.value.saveTypeSelected

            // "Save and new" clears the form for the next entry
            if (saveTypeSelected == LorriRixCallbacks.SaveAndNew) {
                viewModel.cacheDirectory.delete()
                // Only the form fields are reset, so parentId, hasContent and mode carry over to
                // the next entry.
                viewModel._uiState.update {
                    it.copy(id = null, name = "", barcode = "", tagsIds = emptyList(), imageUri = null)
                }
            }
            viewModel._uiState.update {
                it.copy(
                    loading = false,
                    onSaveCompleted = true,
                    shouldClose = saveTypeSelected == LorriRixCallbacks.SaveAndClose
                )
            }
            // Cancelling the earlier job first means a second save within 2000 ms restarts the
            // error-clearing wait instead of running two.
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch(block = CancelPendingJobAfterDelay(viewModel))
        }
        if (saveResult.exceptionOrNull() != null) {
            viewModel._uiState.update { it.copy(loading = false) }
        }
    }
}
