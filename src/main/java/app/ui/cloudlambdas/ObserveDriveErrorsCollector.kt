package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

/**
 * Kind 1: the error state is stored as the drive error.
 */
suspend fun observeDriveErrors(viewModel: ImportCloudViewModel) {
  viewModel.driveRepository.errorState.collect(ImportCloudStateReducer(viewModel, 1))
}
