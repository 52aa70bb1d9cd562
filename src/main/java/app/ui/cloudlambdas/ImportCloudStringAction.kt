/*
 * Handles a string event from the import screen for ImportCloudViewModel, and mode chooses the
 * kind of event. Mode 0 submits typed input, mode 1 handles a file tap, and any other mode handles
 * a request for file details. State changes go through the model's uiStateFlow. Background work
 * starts as a task launched in the scope from Y_2.j on one of the model's dispatchers.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel

class ImportCloudStringAction(
    val viewModel: ImportCloudViewModel,
    val mode: Int,
) : p9.c_2 {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val text = o as String
                val model = viewModel
                val scope = androidx.lifecycle.Y_2.j(model)
                val task = SubmitInputTask(model, text, null)
                z9.y_2.t(scope, model.ioDispatcher, 0, task, 2)
                return c9.A_2.a
            }

            1 -> {
                val text = o as String
                val model = viewModel
                val state = model.uiStateFlow
                // A second tap on the selected file starts its import
                if ((state.value as ImportCloudUiState).selectedFileId == text) {
                    // Each update loop rereads the state and rebuilds the copy until k returns
                    // true. Here the selection is cleared before loading is set. For example,
                    // tapping the already selected "a" ends with selectedFileId null and isLoading
                    // true, and then the import of "a" starts.
                    do {
                        val value = state.value
                    } while (!state.k(
                            value,
                            (value as ImportCloudUiState).copy(isLoading = false, selectedFileId = null)
                        )
                    )
                    do {
                        val value = state.value
                    } while (!state.k(value, (value as ImportCloudUiState).copy(isLoading = true)))
                    val scope = androidx.lifecycle.Y_2.j(model)
                    val task = ImportFileTask(model, text, null)
                    z9.y_2.t(scope, model.importDispatcher, 0, task, 2)
                } else {
                    // A tap on any other file selects it and collapses any expanded file. For
                    // example, with "a" selected, a tap on "b" gives selectedFileId "b" and
                    // expandedFileId null.
                    do {
                        val value = state.value
                    } while (!state.k(
                            value,
                            (value as ImportCloudUiState).copy(selectedFileId = text, expandedFileId = null)
                        )
                    )
                }
                return c9.A_2.a
            }

            else -> {
                val text = o as String
                val model = viewModel
                val job = model.detailsJob
                // Ignored while a previous details load is still running
                if (job == null || !job.b()) {
                    val state = model.uiStateFlow
                    if ((state.value as ImportCloudUiState).expandedFileId == text) {
                        val scope = androidx.lifecycle.Y_2.j(model)
                        val task = LoadFileDetailsTask(model, text, null)
                        // The launched job is kept so that the check above can consult it on the
                        // next request.
                        model.detailsJob = z9.y_2.t(scope, model.ioDispatcher, 0, task, 2)
                    } else {
                        // A first request for a file expands it and clears the selection; a second
                        // request for the file already expanded loads its details.
                        do {
                            val value = state.value
                        } while (!state.k(
                                value,
                                (value as ImportCloudUiState).copy(selectedFileId = null, expandedFileId = text)
                            )
                        )
                    }
                }
                return c9.A_2.a
            }
        }
    }
}
