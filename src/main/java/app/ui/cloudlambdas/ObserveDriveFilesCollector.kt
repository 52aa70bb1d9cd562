/*
 * Passes every drive login state to a kind-0 reducer, suspending while the flow runs.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

suspend fun observeDriveFiles(viewModel: ImportCloudViewModel) {
  viewModel.driveRepository.loginState.collect(ImportCloudStateReducer(viewModel, 0))
}
