package app.backup

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for the platform's native PDF writer (Skia's), which Robolectric does not have: it
 * records the size of each page started and writes a PDF header line per page, so a test can
 * see how a document was paged.
 */
@Implements(PdfDocument::class)
class NativePdfShadow {
    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) = Unit

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        pages.forEach { (width, height) -> out.write("%PDF-1.4 page $width x $height\n".toByteArray()) }

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    companion object {
        /** Width and height of each page started, in order. */
        val pages = mutableListOf<Pair<Int, Int>>()

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            pages += width to height
            // The page's canvas is a plain Robolectric canvas, so drawing on it works as usual.
            return ReflectionHelpers.callStaticMethod(Canvas::class.java, "nInitRaster", ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        }
    }
}
