/*
 * Turns a selected option position into a DomainRecord save type and stores it through
 * lorriRixSource, leaving the UI state unchanged.
 */
package app.lorririx

import app.preferences.DomainRecord
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope

internal class SaveThingAction(
    private val viewModel: LorriRixViewModel,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any position outside saveTypes, or any other entry, falls back to SAVE_AND_CLOSE. With
        // [SaveAndClose, SaveAndNew], position 1 gives SAVE_AND_NEW.
        val saveType = when (viewModel._uiState.value.saveTypes.getOrNull(position)) {
            LorriRixCallbacks.SaveAndClose -> DomainRecord.SAVE_AND_CLOSE
            LorriRixCallbacks.SaveAndNew -> DomainRecord.SAVE_AND_NEW
            else -> DomainRecord.SAVE_AND_CLOSE
        }
        viewModel.lorriRixSource.setSaveType(saveType)
    }
}
