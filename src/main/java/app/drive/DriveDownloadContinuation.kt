package app.drive

import app.domain.ErrorGeneric
import app.domain.LoggedOut
import com.google.api.client.http.HttpResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads a remote [fileId] from Google Drive to a temporary local [File].
 * Download progress is reported through [scope].
 * Returns the temp [File] once complete.
 */
internal suspend fun DriveRepository.downloadBackupFile(
    scope: CoroutineScope,
    fileId: String
): File {
    try {
        val probeService = driveService ?: run {
            errorStateFlow.update { LoggedOut }
            throw IllegalStateException("Drive service not initialized")
        }
        // The temp file is created before the request runs, so a failure can leave it on disk
        // partly written.
        val outFile = File.createTempFile("temp", null)
        val request = probeService.files()
            .get(fileId)
        // 256 KiB chunks, so progress is reported about once per 256 KiB received.
        request.mediaHttpDownloader.chunkSize = 262144
        request.mediaHttpDownloader.progressListener = DownloadProgressListener(scope, this)


        // The output stream is closed even if the download throws partway.
        FileOutputStream(outFile).use { outputStream ->
            request.executeMediaAndDownloadTo(outputStream)
        }

        // The caller owns the returned temp file and decides when to delete it.
        return outFile
    } catch (e: Exception) {
        // Without a drive service the LoggedOut set above stands, so the user is asked to sign in.
        if (e !is HttpResponseException) {
            errorStateFlow.update { if (driveService == null) LoggedOut else ErrorGeneric }
        } else {

            updateErrorState(e)
        }

        throw e

    }
}
