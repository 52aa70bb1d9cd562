package app.ui.cloudlambdas

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.torratra.TorraTraUiState
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TorraTraStateUpdater(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val viewModel: TorraTraViewModel,
    private val uiState: State<TorraTraUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Acts once per failed backup: the flag is reset after the snackbar closes, so the message is
     * not shown again.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = uiState.value
        if (!uiState.genericError) {
            return
        }
        // Shows the same message as the import error handler.
        val message = context.getString(2131951732)
        snackbarHostState.showSnackbar(message)
        // Runs only after showSnackbar returns, that is after the snackbar is dismissed or times
        // out.
        viewModel._uiState.update { it.copy(genericError = false) }
    }
}
