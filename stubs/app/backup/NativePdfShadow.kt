package app.backup

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for the platform's native PDF writer (Skia's), which Robolectric does not have: the
 * written document is a PDF header line, one line per page with its size, then the text drawn on
 * the pages (which [Page] records), so a test can read back how a document was paged and what it says.
 * Every Robolectric run of the project (the app's start and the tests) has it: robolectric.properties
 * names it and [Page] under `shadows`.
 */
@Implements(PdfDocument::class)
class NativePdfShadow {
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L.also { pages.clear(); lines.clear() }

    @Implementation
    protected fun nativeFinishPage(document: Long) = Unit

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        out.write((listOf("%PDF-1.4") + pages.map { (width, height) -> "page $width x $height" } + lines).joinToString("\n").toByteArray())

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    /** Keeps the text lines drawn on a page's canvas when the page is finished. */
    @Implements(PdfDocument.Page::class)
    class Page {
        @RealObject
        private lateinit var page: PdfDocument.Page

        @Implementation
        protected fun finish() {
            val canvas = Shadow.extract<ShadowCanvas>(page.canvas)
            lines += (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it).text }
            ReflectionHelpers.setField(page, "mCanvas", null)
        }
    }

    companion object {
        private val pages = mutableListOf<Pair<Int, Int>>()
        private val lines = mutableListOf<String>()

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            pages += width to height
            // The page's canvas is a plain Robolectric canvas, so drawing on it works as usual.
            return ReflectionHelpers.callStaticMethod(Canvas::class.java, "nInitRaster", ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        }
    }
}
