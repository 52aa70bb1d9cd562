package syncwidgets

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.domain.LoggedIn
import app.torratra.TorraTraUiState
import app.ui.cloudlambdas.ImportCloudUiState
import com.veldenex.homeorganizer.R

/**
 * Opens the sheet that makes and uploads a new backup; shown only when signed in and while
 * nothing is being uploaded or restored.
 */
@Composable
fun SyncFloatingButton(
    importUiState: ImportCloudUiState,
    exportUiState: TorraTraUiState,
    onShowOptionsSheetChange: (Boolean) -> Unit,
) {
    // Hidden, not just disabled, while signed out or while an upload (loading) or restore
    // (showProgress) runs, so the sheet can't be opened then.
    if (importUiState.driveStatus is LoggedIn && !exportUiState.loading && !importUiState.showProgress) {
        // True asks the caller to show the options sheet.
        ExtendedFloatingActionButton(
            onClick = { onShowOptionsSheetChange(true) },
            icon = { Icon(painterResource(R.drawable.ic_cloud_upload), contentDescription = null) },
            text = { Text(stringResource(R.string.drive_upload_backup)) },
        )
    }
}
