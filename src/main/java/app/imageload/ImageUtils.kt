/*
 * Small helpers for image loading: resolving a MIME type from a URL's file extension, detecting
 * asset file URIs, closing streams while ignoring checked failures, and mapping a Dimension to an
 * integer pixel count.
 */
package app.imageload

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.http.HeaderValues
import app.size.PixelDimension
import app.size.SizeMode
import app.util.Dimension
import java.io.Closeable

val hardwareConfig: Bitmap.Config
    get() = Bitmap.Config.HARDWARE

val blockedHeaders = HeaderValues(arrayOf<String>())

fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (ignored: Exception) {}
}

fun getMimeTypeFromUrl(map: MimeTypeMap, url: String?): String? {
    if (url.isNullOrBlank()) return null
    val extension = url
        .substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', "")
    return map.getMimeTypeFromExtension(extension)
}

fun isAndroidAssetUri(uri: Uri) = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"

fun Dimension.toDimension(size: SizeMode) = when (this) {
    is PixelDimension -> pixels
    else -> when (size) {
        // Non-pixel dimensions become sentinel values, MIN_VALUE for ORIGINAL and MAX_VALUE for
        // UNDEFINED.
        SizeMode.ORIGINAL -> Int.MIN_VALUE
        SizeMode.UNDEFINED -> Int.MAX_VALUE
    }
}
