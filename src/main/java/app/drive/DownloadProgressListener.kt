package app.drive

import app.domain.ImportCloudEvent
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException

/**
 * Publishes the progress of a backup download on [DriveRepository.downloadState]. Once [scope] is
 * cancelled the state is cleared and the next chunk throws, which stops the download.
 */
class DownloadProgressListener(
    private val scope: CoroutineScope,
    private val repository: DriveRepository,
) : MediaHttpDownloaderProgressListener {
    override fun progressChanged(downloader: MediaHttpDownloader) {
        // Checked before publishing, so a cancelled download never leaves a progress value behind.
        if (!scope.isActive) {
            repository.downloadStateFlow.value = null
            // Thrown from inside the downloader's callback, which aborts the transfer under way.
            throw CancellationException()
        }
        repository.downloadStateFlow.value = when (downloader.downloadState) {
            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS ->
                if (downloader.numBytesDownloaded == 0L) ImportCloudEvent.None else ImportCloudEvent.Progress(downloader.progress)
            MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> ImportCloudEvent.Done
            else -> ImportCloudEvent.Idle
        }
    }
}
