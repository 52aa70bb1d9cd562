/*
 * A no-argument callback: kind 0 launches a storage quota fetch in viewModelScope without waiting,
 * and any other kind resets the view model state.
 */
package app.ui.cloudlambdas

import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.launch

class ImportViewModelActions(
    private val viewModel: ImportCloudViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch {
                CloudFetchContinuation(viewModel)
            }

            else -> viewModel.resetState()
        }
    }
}
