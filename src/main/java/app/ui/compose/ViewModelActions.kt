/*
 * Chooses one of two view model actions from the current TorraTra UI state: in advance mode it
 * cancels the export, otherwise it restarts the import job. The state is read anew on each invoke.
 */
package app.ui.compose

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import androidx.compose.runtime.MutableState

class ViewModelActions(
    private val torraTraViewModel: TorraTraViewModel,
    private val importCloudViewModel: ImportCloudViewModel,
    private val uiStateProvider: MutableState<app.torratra.TorraTraUiState>
) : () -> Unit {
    override fun invoke() {
        if (uiStateProvider.value.advanceMode) {
            torraTraViewModel.cancelExport()
        } else {
            importCloudViewModel.restartJob()
        }
    }
}
