package app.ui.cloudlambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * The cloud screen's text input (kind 0, the only one): a field over [inputState], each edit also
 * told to [onInputChange], and a confirm button handing the text to [onInputConfirm]; the button
 * waits while the state does not allow an import.
 */
class InputDialogContent(
    val state: ImportCloudUiState,
    val onInputChange: (String) -> Unit,
    val onInputConfirm: (String) -> Unit,
    val inputState: MutableState<String>,
    val kind: Int,
) {
    /**
     * [kind] is never read, so every kind draws the same field and button.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Surface(Modifier.fillMaxWidth().padding(16.dp), MaterialTheme.shapes.medium, tonalElevation = 6.dp) {
            Column(Modifier.padding(16.dp)) {
                OutlinedTextField(
                    inputState.value,
                    { text ->
                        inputState.value = text
                        // The local state is written first, so the field shows each edit whatever
                        // [onInputChange] does with it.
                        onInputChange(text)
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.description)) },
                )
                // Confirm hands over the text held in [inputState]. The button stays disabled
                // while enableImport is false, and empty text is passed on as it is.
                TextButton({ onInputConfirm(inputState.value) }, Modifier.align(Alignment.End), enabled = state.enableImport) {
                    Text(stringResource(R.string.confirm))
                }
            }
        }
    }
}
