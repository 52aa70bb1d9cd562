/*
 * Lays out a tag selector sheet as a top-aligned column. The centered title in titleMedium style
 * sits above the TagSelector, which receives the view model and whether to show the rename picker.
 */
package app.tags.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.TagSelector
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import androidx.compose.material3.MaterialTheme

@Composable
fun TagSelectorSheetContent(
    title: String,
    viewModel: TagSelectorViewModel,
    showRenamePicker: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before fillMaxWidth, so the text spans the full width minus 48dp. On a
        // 360dp-wide sheet, the text area is 312dp.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 24.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        // A 16dp padding on every side separates the selector from the title and the sheet's
        // edges.
        TagSelector(
            Modifier.padding(16.dp),
            viewModel,
            showRenamePicker
        )
    }
}
