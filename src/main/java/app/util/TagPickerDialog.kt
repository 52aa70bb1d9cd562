package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.LocalView
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel

/**
 * A dialog that lists every stored tag to pick from: several with check boxes, or one with radio
 * buttons when [multiSelect] is off. [onConfirm] gets the ids picked; dismissing picks nothing.
 * The tags come from the screen's tag selector.
 */
@Composable
fun TagPickerDialog(
    title: String = stringResource(R.string.select_tag_title),
    onDismissRequest: () -> Unit,
    onConfirm: (Set<Long>) -> Unit,
    initialSelection: Set<Long> = emptySet(),
    multiSelect: Boolean,
) {
    // The screen's fragment holds the tag selector, as it holds the screen's own view model.
    val fragment = LocalView.current.findFragment<Fragment>()
    // findFragment throws when this view belongs to no fragment. The fragment's ViewModelStore
    // gives back the screen's own TagSelectorViewModel rather than a new one, and the provider is
    // asked once per fragment. Collection pauses below STARTED.
    val tags by remember(fragment) { ViewModelProvider(fragment)[TagSelectorViewModel::class.java] }.uiState.collectAsStateWithLifecycle()
    // initialSelection is read only on first composition. A later value is ignored while the
    // dialog stays shown.
    var picked by remember { mutableStateOf(initialSelection) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Ids in initialSelection that match no listed tag never show, yet they stay in
                // picked and reach onConfirm.
                for (tag in tags.tags) {
                    val checked = tag.id in picked
                    // Single select replaces the set with this tag, so tapping a picked radio
                    // keeps it picked. Multi select adds or removes the tag.
                    val toggle = { picked = if (!multiSelect) setOf(tag.id) else if (checked) picked - tag.id else picked + tag.id }
                    Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                        // The checkbox ignores the Boolean it is handed and toggles from picked,
                        // so tapping the box and tapping the row agree.
                        if (multiSelect) Checkbox(checked, { toggle() }) else RadioButton(checked, toggle)
                        Text(tag.name)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onConfirm(picked)
                onDismissRequest()
            }) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.tag_selector_cancel)) }
        },
    )
}
