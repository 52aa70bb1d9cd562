package app.ui.cloudlambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.backup.ui.BackupItem

/** A backup copy on the drive as the cloud import list shows it. */
typealias CloudBackup = GoogleDriveFileModelUi

/** The cloud import list's name for its screen state. */
typealias ImportState = ImportCloudUiState

/** The backups that the cloud import list shows, newest first as the drive lists them. */
val ImportCloudUiState.backups: List<CloudBackup>
    get() = copies.filterIsInstance<CloudBackup>()

/**
 * One backup of the cloud import list: a tap opens its actions (closing any other row's, through
 * the shared [expandedId]) or closes them again; restore and delete act on [backup], and a delete
 * already asked for waits for its confirmation.
 */
@Composable
fun ImportCloudItem(
    backup: CloudBackup,
    importState: ImportState,
    onClickRestore: (CloudBackup) -> Unit,
    onClickDelete: (CloudBackup) -> Unit,
    expandedId: MutableState<String?>,
) {
    // Only one row is open at a time. A tap writes this id into the shared state, replacing any
    // other, and a second tap on the same row clears it to null. The delete button asks for
    // confirmation only while almostDeletedId is this backup's id.
    BackupItem(
        backupModel = backup,
        onClickItem = { expandedId.value = if (expandedId.value == backup.id) null else backup.id },
        onClickRestore = { onClickRestore(backup) },
        onClickDelete = { onClickDelete(backup) },
        isSelected = expandedId.value == backup.id,
        enabled = importState.enableImport,
        isConfirmOperation = importState.almostDeletedId == backup.id,
    )
}
