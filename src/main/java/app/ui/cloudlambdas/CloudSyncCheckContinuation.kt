/*
 * Runs loadDriveFiles; ImportFlowContinuation launches this once the backup check passes.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

suspend fun CloudSyncCheckContinuation(viewModel: ImportCloudViewModel) {
    viewModel.loadDriveFiles()
}
