package app.drive

import app.domain.UploadState
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Publishes the progress of a backup upload on [DriveRepository.uploadState]. Once [scope] is
 * cancelled the next chunk throws, which stops the upload.
 */
class UploadProgressListener(
    private val repository: DriveRepository,
    private val scope: CoroutineScope,
) : MediaHttpUploaderProgressListener {
    override fun progressChanged(uploader: MediaHttpUploader) {
        // Throws inside the uploader's callback once the scope is cancelled. This aborts the
        // upload before any state is published.
        scope.ensureActive()
        repository.uploadStateFlow.value = when (uploader.uploadState) {
            // Both steps of opening the resumable session show as Loading.
            MediaHttpUploader.UploadState.INITIATION_STARTED,
            MediaHttpUploader.UploadState.INITIATION_COMPLETE -> UploadState.Loading
            // The uploader can report a fraction only because the content's length is known.
            MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> UploadState.Progress(uploader.progress)
            MediaHttpUploader.UploadState.MEDIA_COMPLETE -> UploadState.Done
            else -> UploadState.Idle
        }
    }
}
