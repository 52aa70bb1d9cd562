/*
 * A composable that forwards every argument, in the same order, to CloudSyncContent and adds
 * nothing of its own. The import state, export state and sign-in flag decide what is shown, while
 * the lambdas carry user actions back to the caller; delete and restore receive an untyped item.
 */
package app.ui.cloudlambdas

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torratra.TorraTraUiState
import home.cloud.ui.CloudSyncContent

@Composable
fun ImportExportScreenContent(
    importState: ImportCloudUiState,
    exportState: TorraTraUiState,
    snackbarHostState: SnackbarHostState,
    isSignedIn: Boolean,
    onSignInClicked: () -> Unit,
    signOut: () -> Unit,
    onCreateBackupClicked: () -> Unit,
    onExportDescriptionChanged: (String) -> Unit,
    onExportUnderstandClicked: () -> Unit,
    onExportIncludePhotosClicked: () -> Unit,
    changeBottomSheetVisibility: (Boolean) -> Unit,
    onClickDelete: (Any) -> Unit,
    onClickRestore: (Any) -> Unit,
    onClickContact: () -> Unit,
    cancelActions: () -> Unit,
    openApiUrl: (String) -> Unit,
    modifier: Modifier
) {
    // Arguments are passed by position, so any change to CloudSyncContent's parameter order must
    // be matched here.
    CloudSyncContent(
        importState, exportState, snackbarHostState, isSignedIn, onSignInClicked,
        signOut, onCreateBackupClicked, onExportDescriptionChanged,
        onExportUnderstandClicked, onExportIncludePhotosClicked,
        changeBottomSheetVisibility, onClickDelete, onClickRestore,
        onClickContact, cancelActions, openApiUrl, modifier
    )
}
