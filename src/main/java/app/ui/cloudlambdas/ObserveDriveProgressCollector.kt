package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

/**
 * Kind 2: the account flow is read as import events.
 */
suspend fun observeDriveProgress(viewModel: ImportCloudViewModel) {
  viewModel.driveRepository.account.collect(ImportCloudStateReducer(viewModel, 2))
}
