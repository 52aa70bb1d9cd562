package app.lorririx

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.tags.compose.TagSelectorState
import app.util.LorriRixScreen
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The drag handle of the entry form's sheet (LorriRixContent): the save options and buttons of
 * AnimatedTagsContent for the thing [itemId], hidden while the barcode scanner shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContent(
    uiState: LorriRixUiState,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    viewModel: LorriRixViewModel,
    itemId: Long?,
    tagsState: TagSelectorState,
) {
    // AnimatedTagsContent reads both through State, so it sees the latest values.
    val selectedTags = rememberUpdatedState(tagsState.selection)
    val formState = rememberUpdatedState(uiState)
    // The content stays composed through its exit animation, then leaves composition.
    AnimatedVisibility(visible = !uiState.showBarcodeScanner) {
        AnimatedTagsContent(viewModel, itemId, selectedTags, scope, sheetState, onDismiss, formState)
    }
}

/**
 * The body of the entry form's sheet: the form while it is not saving, a progress indicator in
 * its place while it is. Closing the form hides the sheet, then calls [onDismiss]; the form runs
 * under [lifecycleOwner].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TagSheet(
    uiState: LorriRixUiState,
    modifier: Modifier,
    tagSelectorViewModel: TagSelectorViewModel,
    viewModel: LorriRixViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    lifecycleOwner: LifecycleOwner,
) {
    // Both regions follow the same flag, so during a switch the form and the indicator briefly
    // show together.
    AnimatedVisibility(visible = !uiState.loading) {
        // Content that reads LocalLifecycleOwner here gets lifecycleOwner instead of the
        // surrounding owner.
        CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner) {
            // Saves need nothing from the sheet, so onThingSaved is empty. Closing goes through
            // SheetStateAction, which hides the sheet before onDismiss.
            LorriRixScreen(
                tagSelectorViewModel,
                viewModel,
                // As the form's generated sheet did: starting a scan shows the sheet as busy.
                LorriRixScanner { SetLoadingCallback(it, 0)() },
                modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                LorriRixActions(onThingSaved = {}, onClose = SheetStateAction(scope, sheetState, onDismiss)),
            )
        }
    }
    AnimatedVisibility(visible = uiState.loading) {
        // Centred with padding, in the form's place.
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
