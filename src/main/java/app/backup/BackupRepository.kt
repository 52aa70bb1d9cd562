package app.backup

import app.domain.AuthState
import app.domain.DriveFileOptions
import app.domain.DriveQuota
import app.domain.GoogleDriveFileDomain
import app.domain.ImportCloudEvent
import app.domain.LoginInfo
import app.domain.LoginStateValue
import app.domain.UploadState
import app.ui2.QuotaUsage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's backups on a cloud drive: the session (sign in, restore, sign out), the account and
 * its quota, and the backup files (list, upload, download, delete).
 */
interface BackupRepository {
    val loginState: StateFlow<AuthState>

    /** The last call's failure, null once cleared. */
    val errorState: StateFlow<LoginStateValue?>
    val storageQuota: StateFlow<QuotaUsage?>
    val account: StateFlow<LoginInfo?>
    val uploadState: StateFlow<UploadState?>
    val downloadState: StateFlow<ImportCloudEvent?>

    /** The session as a result: the login state, or the error that the last call ended in. */
    val signInState: Flow<Result<AuthState>>

    /** Each listing of the backups folder, as it happens. */
    val backupChanges: Flow<Result<List<GoogleDriveFileDomain>>>

    /**
     * Failures of this call and the ones below come back as a failed Result rather than a thrown
     * exception.
     */
    suspend fun signIn(accessToken: String): Result<Unit>

    /** Signs in again with the saved token, if there is one. */
    suspend fun restoreSession()

    /** Makes sure the session is restored before the first listing. */
    suspend fun preloadDriveData()
    suspend fun signOut(): Result<Unit>
    suspend fun fetchStorageQuota(): Result<DriveQuota>
    suspend fun listDriveFiles(): Result<List<GoogleDriveFileDomain>>
    suspend fun uploadBackup(file: File, settings: DriveFileOptions): Result<Unit>
    suspend fun downloadBackup(fileId: String?): Result<File>
    suspend fun deleteFile(fileId: String): Result<Unit>
    /**
     * Sets errorState back to null.
     */
    fun clearErrorState()
}
