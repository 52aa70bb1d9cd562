/*
 * Shows a full-height modal bottom sheet whose drag handle is drawn by ScreenContent and whose
 * body is drawn by TagSheet. Both get the collected state of the LorriRixViewModel and the
 * TagSelectorViewModel, along with one shared coroutine scope and the sheet state. A second
 * composable renders any list as a dropdown menu, labels each entry with its toString, and passes
 * the chosen item back through onClick.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.lorririx.ScreenContent
import app.lorririx.TagSheet
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LorriRixContent(
    thingId: Long?,
    viewModel: LorriRixViewModel,
    tagSelectorViewModel: TagSelectorViewModel,
    onDispatch: () -> Unit,
    modifier2: Modifier
) {
    // Collecting as state makes this composable recompose on each new emission from the view
    // model.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // One scope is remembered across recompositions and shared by both children, so work they
    // launch is cancelled when this composable leaves the composition.
    val lambda = rememberCoroutineScope()
    // The sheet opens straight to full height, and any change to Hidden is vetoed, so a swipe down
    // cannot settle the sheet in the hidden state.
    val sheetState2 = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val tagsUiState by tagSelectorViewModel.uiState.collectAsState()

    // The 120 dp top padding keeps a strip above the sheet uncovered even when it is fully
    // expanded.
    ModalBottomSheet(
        onDismissRequest = onDispatch,
        modifier = modifier2.padding(top = 120.dp),
        sheetState = sheetState2,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = { ScreenContent(uiState, lambda, sheetState2, onDispatch, viewModel, thingId, tagsUiState) },
        content = { TagSheet(uiState, modifier2, tagSelectorViewModel, viewModel, lambda, sheetState2, onDispatch, lifecycleOwner) }
    )
}

@Composable
fun TagSelectorDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    list: List<*>,
    onClick: (Any?) -> Unit,
    modifier2: Modifier,
) {
    DropdownMenu(
        expanded = isVisible,
        onDismissRequest = onDismissRequest,
        modifier = modifier2.background(color = MaterialTheme.colorScheme.surface, RectangleShape)
    ) {
        // An empty list yields an open but empty menu, and a null entry is labelled "null" while
        // still being passed to onClick as null.
        list.forEach { item ->
            DropdownMenuItem(text = { Text(item.toString()) }, onClick = { onClick(item) })
        }
    }
}
