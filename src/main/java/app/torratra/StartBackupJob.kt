/*
 * Keeps loading true for the whole suspended export, which also makes canStartBackup false until
 * the export returns.
 */
package app.torratra

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.update

suspend fun TorraTraViewModel.startBackupJob() {

    _uiState.update {
        it.copy(loading = true)
    }
    runBackupExportJob()
    _uiState.update {
        it.copy(loading = false)
    }
}
