package app.domain

/**
 * Progress of a backup upload to the cloud drive, as the media uploader reports it.
 */
sealed interface UploadState {
    /**
     * No upload is running, or the uploader reported a state outside the known ones.
     */
    data object Idle : UploadState

    /** The upload session is being opened. */
    data object Loading : UploadState

    /** [progress] is the fraction sent, from 0.0 to 1.0. */
    data class Progress(val progress: Double) : UploadState

    /**
     * Every chunk has been sent.
     */
    data object Done : UploadState
}
