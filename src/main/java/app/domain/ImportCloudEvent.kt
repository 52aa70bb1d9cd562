package app.domain

/**
 * Progress of a backup download from the cloud drive, as the media downloader reports it.
 */
sealed interface ImportCloudEvent {
    /**
     * No download is running, or the downloader reported a state other than progress or
     * completion.
     */
    data object Idle : ImportCloudEvent

    /** The download has started and nothing has arrived yet. */
    data object None : ImportCloudEvent

    /** [value] is the fraction received, from 0.0 to 1.0. */
    data class Progress(val value: Double) : ImportCloudEvent

    /**
     * Every byte has arrived.
     */
    data object Done : ImportCloudEvent
}
