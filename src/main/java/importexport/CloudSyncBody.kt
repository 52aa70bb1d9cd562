package importexport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.backup.ui.BackupItem
import app.backup.ui.EmptyState
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import app.ui.cloudlambdas.ImportCloudUiState
import app.ui2.ProfileData
import app.ui2.QuotaUsage
import app.ui2.StatusCard
import com.veldenex.homeorganizer.R

/**
 * The cloud screen's body: the account card with its quota (or the sign-in prompt), then the
 * backups on the drive, newest first. Tapping a backup selects it and shows its restore and
 * delete actions.
 */
@Composable
fun CloudSyncBody(
    padding: PaddingValues,
    modifier: Modifier,
    importUiState: ImportCloudUiState,
    onRestore: (Any) -> Unit,
    onDelete: (Any) -> Unit,
    selectedItem: MutableState<Any?>,
    profile: ProfileData?,
    quota: QuotaUsage?,
    onSignOut: () -> Unit,
    onSignIn: () -> Unit,
    showInfoSheet: MutableState<Boolean>,
    contentAlpha: State<Float>,
) {
    // The padding passed in is applied first, then 16 dp on each side inside it.
    Column(modifier.padding(padding).padding(horizontal = 16.dp)) {
        // While signing in the card shows its placeholder.
        if (profile != null || importUiState.isIdle) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // isPlaceholder follows isIdle even when a profile is present, so the placeholder
                // wins over the data.
                StatusCard(
                    modifier = Modifier.weight(1f),
                    isPlaceholder = importUiState.isIdle,
                    data = profile,
                    quota = quota,
                    onClick = { showInfoSheet.value = true },
                )
                // Sign out is offered only once a profile is present.
                if (profile != null) {
                    TextButton(onClick = onSignOut) { Text(stringResource(R.string.drive_sign_out)) }
                }
            }
        } else {
            // Reached when there is no profile and the state is not idle.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.import_cloud_sign_in_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(12.dp))
                Button(onClick = onSignIn) { Text(stringResource(R.string.button_sign_in)) }
            }
        }
        Spacer(Modifier.height(16.dp))
        // Only the listing is dimmed by contentAlpha; the account card above keeps full opacity.
        Box(Modifier.fillMaxSize().alpha(contentAlpha.value)) {
            when {
                // While the cloud listing loads, three placeholder items stand in for the backups.
                importUiState.isLoadingCloud -> Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    repeat(3) { EmptyState() }
                }
                importUiState.showEmptyState -> Text(
                    stringResource(R.string.import_cloud_no_backups),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                // Bottom padding of 88 keeps the last backup clear of the floating button.
                else -> LazyColumn(
                    contentPadding = PaddingValues(top = 8.dp, bottom = 88.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The cast is unchecked. copies must hold only GoogleDriveFileModelUi, or a
                    // ClassCastException appears later, when a backup is read.
                    @Suppress("UNCHECKED_CAST")
                    val backups = importUiState.copies as List<GoogleDriveFileModelUi>
                    // Keyed by backup id, so selection and item state follow a backup when the
                    // list changes. Ids must be unique, because LazyColumn rejects duplicate keys.
                    itemsIndexed(backups, key = { _, backup -> backup.id }) { index, backup ->
                        // The newest backup and the first older one each get a header.
                        if (index < 2) {
                            // Index 0 gets the latest-backup header and index 1 the older-backups
                            // header; from index 2 on there is no header.
                            Text(
                                stringResource(if (index == 0) R.string.import_cloud_latest_backup else R.string.import_cloud_older_backups),
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                        // selectedItem holds the backup's id. A tap on the selected backup clears
                        // the selection, and a tap on another backup moves it there.
                        // isConfirmOperation is true only for the backup whose id equals
                        // almostDeletedId.
                        BackupItem(
                            backupModel = backup,
                            onClickItem = { selectedItem.value = if (selectedItem.value == backup.id) null else backup.id },
                            onClickRestore = { onRestore(backup) },
                            onClickDelete = { onDelete(backup) },
                            isSelected = selectedItem.value == backup.id,
                            enabled = importUiState.enableImport,
                            isConfirmOperation = importUiState.almostDeletedId == backup.id,
                        )
                    }
                }
            }
        }
    }
}
