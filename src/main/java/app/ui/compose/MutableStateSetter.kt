package app.ui.compose

/**
 * The list screen's name for [UploadBackupAction], the action on one captured state chosen by
 * kind (kinds 20 to 22 read the list's errors, messages and advanced add/edit flag for its
 * snapshotFlows).
 */
typealias MutableStateSetter = UploadBackupAction
