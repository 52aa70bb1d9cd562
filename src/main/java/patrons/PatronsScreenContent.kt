/*
 * Lays out the patrons screen from one UiState, sending the toggle callback to the refreshable
 * list and the reply callback plus action to the patrons list.
 */
package patrons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.patrons.PatronsUiState
import app.patrons.ui.PatronsList
import app.patrons.ui.RefreshableList
import app.patrons.ui.StatusSummary

// Screen content: a full-size Column with the status summary on top and a
// full-size Box holding both lists below it.
class PatronsScreenContent(
    private val modifier: Modifier,
    private val uiState: PatronsUiState,
    private val onToggle: PatronsViewModelCallback,
    private val onSaveReply: PatronsViewModelCallback,
    private val action: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The caller's modifier is reused on the Column, the Box and the refreshable list, so any
        // padding or size it carries applies at each level.
        Column(modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            StatusSummary(uiState)

            // Box stacks both lists at the top-left, with the patrons list drawn over the
            // refreshable one.
            Box(modifier.fillMaxSize(), Alignment.TopStart, false) {
                RefreshableList(modifier, uiState, onToggle)
                PatronsList(uiState, onSaveReply, action)
            }
        }
    }
}
