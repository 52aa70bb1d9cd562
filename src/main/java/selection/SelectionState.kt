package selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The id of the option picked in a single-choice list (null while none is); rows redraw on change. */
class SelectionState(initialId: String? = null) {
    /**
     * Backed by Compose state, so every row that reads it redraws on change.
     */
    var selectedId: String? by mutableStateOf(initialId)
}
