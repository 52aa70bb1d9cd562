/*
 * Clears importComplete, then runs ImportFromFileContinuation in the view model's context, which
 * sets importComplete again whether the download fails or the restore finishes.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ImportStartContinuation(viewModel: ImportCloudViewModel, fileName: String) {
    val model = viewModel
    model.uiState.update { it.copy(importComplete = false) }
    withContext(model.coroutineContext) {
        ImportFromFileContinuation(model, fileName)
    }
}
