/*
 * Keeps a Drive client built from a bearer token and uses it to upload, list, download and delete
 * zip backups in one named folder, exposing login, error, quota, account and backup-list state as
 * flows. signIn must succeed first, either called directly or through restoreSession and
 * preloadDriveData using the stored token, because every Drive call reads driveService. signOut
 * clears the client and the saved token. Calls return their outcome through runResultCatching. The
 * quota, sign-in, listing and delete paths also publish a failure on errorState, which signInState
 * merges with loginState.
 */
package app.drive

import android.app.Application
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import app.api.DriveApi
import app.api.DriveEndpoints
import app.backup.BackupRepository
import app.domain.AuthState
import app.domain.DriveFileOptions
import app.domain.DriveQuota
import app.domain.ErrorForbidden
import app.domain.ErrorGeneric
import app.domain.ErrorNotFound
import app.domain.ErrorRateLimited
import app.domain.ErrorServerUnavailable
import app.domain.ErrorUnauthorized
import app.domain.GoogleDriveFileDomain
import app.domain.Idle
import app.domain.ImportCloudEvent
import app.domain.LoggedIn
import app.domain.LoggedOut
import app.domain.LoginInfo
import app.domain.LoginStateValue
import app.domain.Loading
import app.domain.UploadState
import app.settings.UserSettingsDataStore
import app.ui2.QuotaUsage
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.HttpResponseException
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.veldenex.homeorganizer.data.model.remote.GoogleAccountInfoResponse
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * credentialManager is used only by signOut, driveApi only for account info, and
 * userSettingsDataStore holds the token that restoreSession reuses.
 */
class DriveRepository(
    private val context: Application,
    private val credentialManager: CredentialManager,
    private val driveApi: DriveApi,
    private val userSettingsDataStore: UserSettingsDataStore,
) : BackupRepository {

    /**
     * Null until signIn builds it and null again after signOut; requireDrive and the non-null
     * assertions in the upload and download paths read it.
     */
    internal var driveService: Drive? = null
    /**
     * Set only when the search finds an existing folder; once set, findOrCreateBackupFolder
     * returns it without a network call.
     */
    private var folderId: String? = null

    companion object {
        private const val BACKUP_FOLDER_NAME = "com.example.homeorganizer.backups"
    }


    /**
     * Moves from Idle to Loading at sign-in start, to LoggedIn on success, and back to Idle on
     * failure or signOut.
     */
    private val loginStateFlow = MutableStateFlow<AuthState>(Idle)
    override val loginState = loginStateFlow.asStateFlow()

    /**
     * Null means no pending error; a value stays until clearErrorState or a later update replaces
     * it.
     */
    internal val errorStateFlow = MutableStateFlow<LoginStateValue?>(null)
    override val errorState = errorStateFlow.asStateFlow()

    private val quotaStateFlow = MutableStateFlow<QuotaUsage?>(null)
    override val storageQuota = quotaStateFlow.asStateFlow()

    private val accountStateFlow = MutableStateFlow<LoginInfo?>(null)
    override val account = accountStateFlow.asStateFlow()

    internal val uploadStateFlow = MutableStateFlow<UploadState?>(null)
    override val uploadState = uploadStateFlow.asStateFlow()

    internal val downloadStateFlow = MutableStateFlow<ImportCloudEvent?>(null)
    override val downloadState = downloadStateFlow.asStateFlow()

    /**
     * Any pending error wins over the auth state: LoggedIn with ErrorForbidden pending emits
     * failure(ErrorForbidden). Error values are passed to Result.failure, so they are Throwables.
     */
    override val signInState = combine(loginStateFlow, errorStateFlow) { state, error ->
        if (error != null) Result.failure(error) else Result.success(state)
    }

    /**
     * replay = 1 lets a collector that subscribes late receive the last listing result, whether it
     * succeeded or failed.
     */
    private val backupChangesFlow = MutableSharedFlow<Result<List<GoogleDriveFileDomain>>>(replay = 1)
    override val backupChanges = backupChangesFlow.asSharedFlow()

    /**
     * This makes blocking Drive calls, so callers run it inside runOnIo. The query matches
     * non-trashed folders with the backup name anywhere in the account.
     */
    internal fun findOrCreateBackupFolder(drive: Drive): String {
        folderId?.let { return it }

        val query =
            "mimeType='application/vnd.google-apps.folder' and name='$BACKUP_FOLDER_NAME' and trashed=false"

        val folders =
            drive.files().list().setQ(query)
                .setFields("files(id, name)")
                .execute()


        // The name is checked again on the results; if several folders match, the first one
        // returned is used.
        val existing = folders.files.find { BACKUP_FOLDER_NAME.equals(it.name) }
        if (existing != null) {
            folderId = existing.id
            return existing.id
        }

        // No parent is set, so the folder is created at the Drive root, and only its id is
        // requested back.
        val folderMetadata = File().apply {
            name = BACKUP_FOLDER_NAME
            mimeType = "application/vnd.google-apps.folder"
        }

        return drive.files().create(folderMetadata).setFields("id").execute().id
    }

    /**
     * The upload goes into the backup folder as application/zip, with the local file name and the
     * description from settings; errors here are not published on errorState.
     */
    override suspend fun uploadBackup(
        file: java.io.File,
        settings: DriveFileOptions,
    ): EmptyResult {
        return runResultCatching {
            runOnIo {
                val drive = driveService!!
                val folderId = findOrCreateBackupFolder(drive)


                val fileMetadata = File().apply {
                    name = file.name
                    description = settings.description
                    parents = listOf(folderId)
                }


                val mediaContent = FileContent("application/zip", file)

                val request = drive.files()
                    .create(fileMetadata, mediaContent)

                request.execute()
            }
        }
    }

    override suspend fun downloadBackup(
        fileId: String?,
    ): Result<java.io.File> {
        return runResultCatching {
            runOnIo {
                val drive = driveService!!
                // The file name is fixed, so each download overwrites the previous one in the
                // cache directory.
                val localFile = java.io.File(context.cacheDir, "backup_zip")

                val fileMetadata = drive.files().get(fileId)
                val outputStream = FileOutputStream(localFile)

                // The stream is opened before the request runs and is closed once the download
                // ends; the returned File is the one just written.
                outputStream.use { fileMetadata.executeMediaAndDownloadTo(it) }
                localFile
            }
        }
    }

    /**
     * Any failure yields null, which lets signIn continue with no account info instead of failing.
     */
    suspend fun fetchAccountInfo(accessToken: String): GoogleAccountInfoResponse? {
        return try {
            driveApi.getAccountInfo("Bearer $accessToken")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Without a client it publishes LoggedOut before failing. HTTP failures are mapped by status
     * code and other failures become ErrorGeneric; the exception is rethrown so the result is
     * still a failure.
     */
    override suspend fun fetchStorageQuota(): Result<DriveQuota> {
        return runResultCatching {
            try {
                val drive = driveService ?: run {
                    errorStateFlow.update { LoggedOut }
                    error("Drive service not initialized")
                }

                // Network calls may not run on the main thread.
                val about = runOnIo { drive.about().get().setFields("storageQuota").execute() }

                // A missing limit means no cap. The stored QuotaUsage then uses Long.MAX_VALUE as
                // its total, so limit null with usage 5000 becomes QuotaUsage(5000,
                // Long.MAX_VALUE).
                val total =
                    about.storageQuota.limit  // puede ser null
                val used = about.storageQuota.usageInDrive

                DriveQuota(total, used!!).also { quotaStateFlow.value = QuotaUsage(it.used, it.total ?: Long.MAX_VALUE) }
            } catch (e: Exception) {
                when (e) {
                    is HttpResponseException -> updateErrorState(e)
                    else -> errorStateFlow.update { ErrorGeneric }
                }
                throw e
            }
        }
    }

    /**
     * signOut saves an empty token, and that case skips sign-in. Any failure here is only logged,
     * never rethrown.
     */
    override suspend fun restoreSession() {
        try {
            val saved = userSettingsDataStore.accessToken()
            if (saved.isNotEmpty()) {
                signIn(saved)
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * The token is saved before anything is validated, so a token that fails sign-in is still
     * stored and restoreSession tries it again later.
     */
    override suspend fun signIn(accessToken: String): EmptyResult {
        return runResultCatching {
            try {
                userSettingsDataStore.saveAccessToken(accessToken)
                loginStateFlow.update { Loading }
                val httpTransport = GoogleNetHttpTransport.newTrustedTransport()
                val jsonFactory = GsonFactory()
                // Each request carries the same fixed bearer header, and the token is never
                // refreshed.
                val credential = HttpRequestInitializer { request ->
                    request.headers.authorization = "Bearer $accessToken"
                }
                driveService = Drive.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(DriveEndpoints.rootUrl)
                    // application name string resource
                    .setApplicationName(context.getString(2131951650))
                    .build()
                if (driveService == null) {
                    loginStateFlow.update { Idle }
                }
                val drive = driveService!!
                // logs every file visible to the account
                val files = runOnIo { drive.files().list().execute() }
                files.files.forEach {
                    logDebug("hola")
                    logInfo(it.name)
                }

                // Failures of account info or quota leave that part null rather than failing
                // sign-in, though a quota failure still sets errorState.
                val info = fetchAccountInfo(accessToken)
                val quota = fetchStorageQuota().getOrNull()
                loginStateFlow.update {
                    LoggedIn(
                        info = info?.let {
                            LoginInfo(
                                email = it.email,
                                name = it.name,
                                pictureUrl = it.picture
                            )
                        },
                        quota = quota?.let {
                            QuotaUsage(
                                usedBytes = quota.used,
                                totalBytes = quota.total ?: Long.MAX_VALUE
                            ) // si no hay límite, se asume ilimitado
                        }
                    )
                }
                // The account flow mirrors the info just placed in LoggedIn, and is null when
                // account info could not be fetched.
                accountStateFlow.value = (loginStateFlow.value as? LoggedIn)?.info
                Unit
            } catch (exception: Exception) {
                // HTTP failures are mapped by status, every other failure is reported as
                // ErrorUnauthorized, and login returns to Idle before rethrowing.
                if (exception is HttpResponseException) {
                    updateErrorState(exception)
                } else {
                    errorStateFlow.update { ErrorUnauthorized }
                }
                loginStateFlow.update { Idle }
                throw exception
            }
        }
    }

    /**
     * Maps status codes to error values, for example 503 to ErrorServerUnavailable and 400 to
     * ErrorGeneric.
     */
    fun updateErrorState(exception: HttpResponseException) {
        errorStateFlow.update {
            when (exception.statusCode) {
                401 -> ErrorUnauthorized
                403 -> ErrorForbidden
                404 -> ErrorNotFound
                429 -> ErrorRateLimited
                500,
                502,
                503,
                504 -> ErrorServerUnavailable

                else -> ErrorGeneric
            }
        }
    }

    /**
     * Client and state are cleared before the credential manager call, so they are already reset
     * even if that call fails. errorState is left as it is.
     */
    override suspend fun signOut(): EmptyResult =
        runResultCatching {
            driveService = null
            loginStateFlow.update { Idle }
            accountStateFlow.value = null
            quotaStateFlow.value = null
            userSettingsDataStore.saveAccessToken("")
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        }

    /**
     * Only restores from the saved token when no client exists, so repeated calls after sign-in do
     * nothing.
     */
    override suspend fun preloadDriveData() {
        if (driveService == null) restoreSession()
    }

    override fun clearErrorState() {
        errorStateFlow.value = null
    }

    /** The backups in the backups folder, newest first; each listing is also sent to [backupChanges]. */
    override suspend fun listDriveFiles(): Result<List<GoogleDriveFileDomain>> =
        runResultCatching {
            // requireDrive runs outside publishingErrors because it publishes LoggedOut itself.
            val drive = requireDrive()
            runOnIo {
                publishingErrors {
                    val folder = findOrCreateBackupFolder(drive)
                    drive.files().list()
                        .setQ("'$folder' in parents and trashed=false")
                        .setOrderBy("createdTime desc")
                        .setFields("files(id, name, description, size, createdTime)")
                        .execute()
                        .files
                        .map { GoogleDriveFileDomain(it.id, it.name, it.description.orEmpty(), it.getSize() ?: 0L, it.createdTime) }
                }
            }
        }.also { backupChangesFlow.emit(it) }

    override suspend fun deleteFile(fileId: String): EmptyResult =
        runResultCatching {
            val drive = requireDrive()
            runOnIo {
                // Deletes by id directly, with no check that the file belongs to the backup
                // folder.
                publishingErrors { drive.files().delete(fileId).execute() }
            }
        }

    /** The signed-in client; without one the call fails with [LoggedOut] itself. */
    private fun requireDrive(): Drive =
        driveService ?: run {
            errorStateFlow.update { LoggedOut }
            throw LoggedOut
        }

    /** Runs [block]; a failure is published on [errorState] before it is rethrown. */
    private inline fun <T> publishingErrors(block: () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is HttpResponseException) updateErrorState(e) else errorStateFlow.update { ErrorGeneric }
            throw e
        }
}
