package app.drive

import app.domain.DriveFileOptions
import app.domain.ErrorGeneric
import app.domain.LoggedOut
import com.google.api.client.http.HttpResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.io.File
import java.util.Collections

/**
 * Uploads a local [localFile] into the backup folder on Google Drive.
 *
 * The description from [settingsInfo] is set on the remote file when present.
 * Upload progress is reported through [scope].
 */
internal suspend fun DriveRepository.uploadBackupFile(
    scope: CoroutineScope,
    localFile: File,
    settingsInfo: DriveFileOptions?
) {
    try {
        val probeService = driveService ?: run {
            errorStateFlow.update { LoggedOut }
            throw IllegalStateException("Drive service not initialized")
        }

        val probeFile = com.google.api.services.drive.model.File().apply {
            name = localFile.name
        }
        // The backup folder is resolved before the upload starts, so the new file is created
        // directly inside it.
        probeFile.parents = Collections.singletonList(findOrCreateBackupFolder(probeService))
        settingsInfo?.description?.let { probeFile.description = it }

        val mediaContent =SourceFileContent(localFile)

        try {
            val request = probeService.files()
                .create(probeFile, mediaContent)


            // The chunk size is 256 KiB, the granularity the Drive client uses for resumable
            // uploads, so progress is reported about once per 256 KiB sent.
            request.mediaHttpUploader.chunkSize =262144
            request.mediaHttpUploader.progressListener = UploadProgressListener(this@uploadBackupFile, scope)

            // Only the id is requested back, which keeps the response to the one field read below.
            val uploadedFile = request.setFields("id").execute()


            println("File ID: ${uploadedFile.id}")
        } catch (e: HttpResponseException) {
            updateErrorState(e)
            throw e
        }


    } catch (e: Exception) {
        // Any failure that is not an HTTP error is reported as a generic error, but without a drive
        // service the LoggedOut set above stands, so the user is asked to sign in.
        if (e !is HttpResponseException) {
            errorStateFlow.update { if (driveService == null) LoggedOut else ErrorGeneric }
        } else {

            updateErrorState(e)
        }

        // The exception is rethrown after the error state is updated, so callers still see the
        // failure.
        throw e
    }
}
