package app.lorririx

import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CancelPendingJobAfterDelay(
    private val viewModel: LorriRixViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits two seconds before clearing the error.
        delay(2000L)
        // Only clears the error while the job has not been cancelled
        if (viewModel.loadJob?.isCancelled == false) {
            viewModel.clearError()
        }
    }
}
