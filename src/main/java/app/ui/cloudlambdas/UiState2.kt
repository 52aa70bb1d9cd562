/*
 * Immutable state whose defaults describe a fresh screen that is loading and disconnected. The
 * derived flags are computed once at construction from driveStatus, loading, copies and the import
 * fields, so every copy() recomputes them. The generated equals and hashCode use only the
 * constructor fields.
 */
package app.ui.cloudlambdas

import app.domain.AuthState
import app.domain.Idle
import app.domain.Loading
import app.domain.LoggedIn
import app.domain.LoginStateValue

data class ImportCloudUiState(
        val loading: Boolean = true,
        val driveError: LoginStateValue? = null,
        val driveStatus: AuthState = Idle,
        val copies: List<Any> = emptyList(),
        val almostDeletedId: String? = null,
        val almostRestoredId: String? = null,
        val downloadProcessText: String? = null,
        val isDownloadingBackup: Boolean = false,
        val isInstallingBackup: Boolean = false,
        val downloadProgress: Float = 0f,
        val enableImport: Boolean = true,
        val importComplete: Boolean = false,
        // Whether the older cloud screen's text input (ImportCloudScreenComposable) is open.
        val showInputDialog: Boolean = false
) {
    val isIdle = driveStatus == Loading
    val isDisconnected = driveStatus == Idle
    /**
     * With driveStatus LoggedIn and loading false, exactly one of this and showEmptyState is true,
     * depending on whether copies is empty.
     */
    val hasPendingCopies = driveStatus is LoggedIn && copies.isNotEmpty() && !loading
    /**
     * For example, LoggedIn with loading true gives true; the same state with loading false gives
     * false here, and gives true for showRetry if enableImport is set.
     */
    val isLoadingCloud =
            (driveStatus is LoggedIn || driveStatus == Loading) && loading
    /**
     * True only while a download or install runs with imports disabled; with enableImport true it
     * stays false even mid-download.
     */
    val showProgress = (isDownloadingBackup || isInstallingBackup) && !enableImport
    /**
     * Requires enableImport, while showProgress requires it to be false, so the two are never true
     * at once.
     */
    val showRetry = driveStatus is LoggedIn && !loading && enableImport
    val showEmptyState = driveStatus is LoggedIn && copies.isEmpty() && !loading

    /**
     * Lists every constructor field except showInputDialog under the name UiState, and leaves out
     * the derived flags.
     */
    override fun toString(): String =
            "UiState(loading=$loading, driveError=$driveError, driveStatus=$driveStatus, copies=$copies" +
                    ", almostDeletedId=$almostDeletedId, almostRestoredId=$almostRestoredId" +
                    ", downloadProcessText=$downloadProcessText, isDownloadingBackup=$isDownloadingBackup" +
                    ", isInstallingBackup=$isInstallingBackup, downloadProgress=$downloadProgress" +
                    ", enableImport=$enableImport, importComplete=$importComplete)"
}
