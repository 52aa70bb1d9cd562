/*
 * Shows the sheet body by reading the current LorriRixUiState and passing it to
 * ExpandCollapseIndicator, with SavingSheetContent as the inner content. Each user action goes to
 * a separate callable object. Closing goes through SheetStateAction. Confirming calls the view
 * model's prepareSubmit with the selected tag ids. Picking an option goes through LorriRixCallback
 * branch 0, which treats the received value as an Int position.
 */
package app.lorririx

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tags.compose.ExpandCollapseIndicator
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.AnimatedTagsContent(
    viewModel: LorriRixViewModel,
    id: Long?,
    selectedTagsState: State<Set<Long>>,
    scope: CoroutineScope,
    sheetState: SheetState,
    onHide: () -> Unit,
    tagsState: State<LorriRixUiState>
) {
    val contentPadding = PaddingValues(start = 12.dp, top = 14.dp, bottom = 8.dp)
    // Each tagNames entry is a string resource id and is resolved here during composition, so the
    // options keep the order of the ids.
    val tagNames = tagsState.value.tagNames.map { nameResId -> stringResource(nameResId) }
    val hasName = tagsState.value.hasName
    val saveTypeSelectedIndex = tagsState.value.saveTypeSelectedIndex
    ExpandCollapseIndicator(
        options = tagNames,
        onHide = SheetStateAction(
            scope = scope,
            sheetState = sheetState,
            onHide = onHide
        ),
        onConfirm = { viewModel.prepareSubmit(id, selectedTagsState.value) },
        isExpanded = hasName,
        selectedIndex = saveTypeSelectedIndex,
        contentPadding = contentPadding,
        onOptionSelected = LorriRixCallback(viewModel, 0),
    ) {
        SavingSheetContent(tagsState)
    }
}
