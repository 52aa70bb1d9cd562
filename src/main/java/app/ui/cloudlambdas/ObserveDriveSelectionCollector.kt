package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

/**
 * Kind 3: selected files are read as message strings.
 */
suspend fun observeDriveSelection(viewModel: ImportCloudViewModel) {
  viewModel.importManager.selectedFiles.collect(ImportCloudStateReducer(viewModel, 3))
}
