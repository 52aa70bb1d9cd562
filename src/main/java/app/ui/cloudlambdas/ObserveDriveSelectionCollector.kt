package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.filterNotNull

/**
 * Kind 3: the restore's progress messages are shown as the message.
 */
suspend fun observeDriveSelection(viewModel: ImportCloudViewModel) {
  viewModel.importManager.progressText.filterNotNull().collect(ImportCloudStateReducer(viewModel, 3))
}
