package app.lorririx

import app.preferences.DomainRecord
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.flow.update

/**
 * Follows the stored save type (`advanced_save_type`) into the form's state for as long as the
 * view model lives, so the save bar shows the choice and a save acts on it.
 */
suspend fun LorriRixObserveBarcodeCoroutine(viewModel: LorriRixViewModel) {
    // Returns only when the flow completes or the coroutine is cancelled.
    viewModel.lorriRixSource.saveType.collect { saveType ->
        val selected = when (saveType) {
            // The when covers every DomainRecord value, so a new value needs a save action here.
            DomainRecord.SAVE_AND_NEW -> LorriRixCallbacks.SaveAndNew
            DomainRecord.SAVE_AND_CLOSE -> LorriRixCallbacks.SaveAndClose
        }
        // update retries until its change applies, so concurrent changes to other fields are not
        // lost.
        viewModel._uiState.update { it.copy(saveTypeSelected = selected) }
    }
}
