package app.drive

import com.google.api.client.http.AbstractInputStreamContent
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * A backup zip as the body of a Drive upload. Its length is known and it can be read again, so
 * the uploader can send it in resumable chunks and retry one.
 */
class SourceFileContent(private val file: File) : AbstractInputStreamContent("application/zip") {
    override fun getLength(): Long = file.length()

    /**
     * A failed chunk can be sent again because the file can be reopened.
     */
    override fun retrySupported(): Boolean = true

    /**
     * Each call opens a new stream from the start of the file.
     */
    override fun getInputStream(): InputStream = FileInputStream(file)
}
