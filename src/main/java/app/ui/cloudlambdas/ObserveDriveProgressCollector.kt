package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

/**
 * Kind 2: the download progress is read as import events.
 */
suspend fun observeDriveProgress(viewModel: ImportCloudViewModel) {
  viewModel.driveRepository.downloadState.collect(ImportCloudStateReducer(viewModel, 2))
}
