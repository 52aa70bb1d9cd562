/*
 * Lays out the import-from-cloud screen inside the scaffold padding. A full-size box holds
 * overlays for progress, an input dialog, a notice and an error, and each one shows only while its
 * flag in the UI state is set. After these comes a column with a progress bar, the file list and a
 * bottom spacer. Displayed data is read from uiState and two State holders, and user actions go
 * out through the callbacks and click actions passed in.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.VisibleContent

class ImportCloudScreenComposable(
    val modifier: Modifier,
    val uiState: ImportCloudUiState,
    val onInputChange: (String) -> Unit,
    val onInputConfirm: (String) -> Unit,
    val inputState: MutableState<String>,
    val folderAction: filelist.FolderClickAction,
    val fileAction: filelist.FileClickAction,
    val onNavigateBack: () -> Unit,
    val onReload: () -> Unit,
    val overlayState: MutableState<*>,
    val spacerHeight: State<*>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
            val fillMaxSize = Modifier.fillMaxSize()
            // The caller's modifier is applied first, then full size, then the scaffold padding,
            // so the padding insets the box after it has been sized.
            val boxModifier = modifier.then(fillMaxSize).padding(paddingValues)
            Box(boxModifier, Alignment.TopStart) {
            val state = uiState
            VisibleContent(state.showProgress, content = ImportCloudSingletons.progressContent)
            // InputDialogContent is built in mode 0 and receives the input callbacks plus the
            // MutableState that holds the typed text.
            val inputDialog = InputDialogContent(state, onInputChange, onInputConfirm, inputState, 0)
            VisibleContent(state.showInputDialog) { with(inputDialog) { invoke() } }
            val noticeContent = ImportCloudSingletons.noticeContent
            VisibleContent(state.showNotice, content = noticeContent)
            val errorContent = ImportCloudSingletons.errorContent
            VisibleContent(state.showError, content = errorContent)
            val base = Modifier
            val horizontal = 12f
            // 12 dp on the sides and at the bottom, nothing at the top.
            val columnModifier = fillMaxSize.padding(horizontal.dp, 0.0f.dp, horizontal.dp, horizontal.dp)
            // Because the column is declared last in the Box, it draws above the overlays declared
            // before it.
            Column(columnModifier, Arrangement.Top, Alignment.CenterHorizontally) {
            val overlay = overlayState
            // Shown under the same progress flag as the full overlay above: the progress that
            // the overlay state holds.
            VisibleContent(state.showProgress) {
                // The progress value must be a Number, and it is read inside the lambda, so it is
                // fetched when the bar asks for it.
                LinearProgressIndicator({ (overlay.value as Number).toFloat() }, base.fillMaxWidth())
            }
            filelist.FileListView.fileList(
                base.fillMaxWidth(1.0f), state.files, folderAction, fileAction,
                onNavigateBack, onReload
            )
            // Bottom spacer whose height follows the given state
            Spacer(
                base.fillMaxWidth(1.0f).height(
                    (spacerHeight.value as Number).toFloat().dp
                )
            )
            }
            }
    }
}
