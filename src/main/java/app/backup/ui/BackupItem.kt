package app.backup.ui

/**
 * One backup entry as a list of backups keys, labels and filters it: [id] keys the row, [label]
 * is the text shown for it, and a hidden entry ([isHidden]) is left out of the list.
 */
data class BackupItem(
    val id: String,
    val label: String,
    val isHidden: Boolean = false,
)
