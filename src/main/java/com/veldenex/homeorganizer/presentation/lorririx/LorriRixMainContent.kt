package com.veldenex.homeorganizer.presentation.lorririx

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lorririx.AnimatedTagsContent
import app.lorririx.LorriRixActions
import app.lorririx.LorriRixScanner
import app.util.LorriRixScreen
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.theme.MyTheme

/**
 * The add/edit form as [LorriRixFragment] shows it: a full-height sheet whose top bar holds the
 * save options, a close button and the save button, above the form's fields (or a progress
 * indicator while it saves). [onBack] leaves the form (LorriRixScreen calls it after "save and close"), [onShowQR]
 * opens the scanner for the barcode field, [onThingSelected] hears of each save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LorriRixMainContent(
    lorriRix: LorriRixViewModel,
    onBack: () -> Unit,
    onShowQR: () -> Unit,
    onThingSelected: () -> Unit,
    tagSelectorViewModel: TagSelectorViewModel,
) {
    MyTheme {
        val uiState = lorriRix.uiState.collectAsStateWithLifecycle()
        val tagsState = tagSelectorViewModel.uiState.collectAsStateWithLifecycle()
        // Readers recompose only when the selection changes, not on every other change of the tag
        // state.
        val selectedTags = remember { derivedStateOf { tagsState.value.selection } }
        // Coroutines in this scope are cancelled when the content leaves composition.
        val scope = rememberCoroutineScope()
        // The sheet cannot be swiped away: it closes through its close button or back.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        // Back and a tap outside call onDismissRequest, which leaves through onBack; a swipe is
        // refused by confirmValueChange.
        ModalBottomSheet(
            onDismissRequest = onBack,
            sheetState = sheetState,
            dragHandle = {
                AnimatedVisibility(visible = !uiState.value.showBarcodeScanner) {
                    // The drag handle slot holds the top bar, which is hidden while the scanner
                    // shows.
                    AnimatedTagsContent(lorriRix, uiState.value.parentId, selectedTags, scope, sheetState, onBack, uiState)
                }
            },
        ) {
            // Form and progress switch on loading; while the animations run, both may be shown
            // briefly.
            AnimatedVisibility(visible = !uiState.value.loading) {
                LorriRixScreen(
                    tagSelectorViewModel,
                    lorriRix,
                    LorriRixScanner { onShowQR() },
                    Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                    LorriRixActions(onThingSaved = { onThingSelected() }, onClose = onBack),
                )
            }
            AnimatedVisibility(visible = uiState.value.loading) {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
