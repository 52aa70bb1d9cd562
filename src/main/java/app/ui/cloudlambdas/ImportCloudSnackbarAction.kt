/*
 * Each time it runs, shows a snackbar with one string resource and suspends the caller until the
 * snackbar closes; the snackbar's result is not read.
 */
package app.ui.cloudlambdas

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ImportCloudSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = context.getString(2131951732)
        snackbarHostState.showSnackbar(message)
    }
}
