package app.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** A text input as it is drawn: its [text] and the [progress] (0 to 1) of the work it started. */
data class InputState(
    val text: String = "",
    val progress: Float = 0f,
)

/** The action at the end of a non-empty input: clears the text through [onValueChange]. */
@Composable
fun InputActionContent(onValueChange: (String) -> Unit) {
    /**
     * Sends an empty string instead of clearing the text itself, so the caller's state stays the
     * only holder of the text.
     */
    IconButton({ onValueChange("") }) {
        Icon(Icons.Filled.Clear, null)
    }
}
