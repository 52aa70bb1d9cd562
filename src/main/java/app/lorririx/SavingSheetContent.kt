package app.lorririx

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * Under the save bar: a short "Saved" after each save, while the form stays open ("save and new").
 */
@Composable
internal fun SavingSheetContent(tagsState: State<LorriRixUiState>) {
    // The State is read here, so only this part recomposes when the flag changes. The text fades
    // out once the flag is cleared.
    AnimatedVisibility(visible = tagsState.value.onSaveCompleted) {
        Text(
            text = stringResource(R.string.thing_entry_saved),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
