package app.backup

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for the platform's native PDF writer (Skia's), which Robolectric does not have: the
 * written document is a PDF header line, one line per page with its size, then the text drawn on
 * the pages (which each page's [TextCanvas] records, in legacy and native graphics alike), so a test
 * can read back how a document was paged and what it says.
 * Every Robolectric run of the project (the app's start and the tests) has it: robolectric.properties
 * names it and [Page] under `shadows`.
 */
@Implements(PdfDocument::class)
class NativePdfShadow {
    @RealObject
    private lateinit var document: PdfDocument

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L.also { pages.clear(); lines.clear() }

    @Implementation
    protected fun nativeFinishPage(document: Long) = Unit

    /**
     * Writes text lines, not the PDF bytes that the platform's writer puts out.
     */
    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        out.write((listOf("%PDF-1.4") + pages.map { (width, height) -> "page $width x $height" } + lines).joinToString("\n").toByteArray())

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    /** Starts a page as the platform does, but on a [TextCanvas] instead of the native writer's canvas. */
    @Implementation
    protected fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        ReflectionHelpers.callInstanceMethod<Unit>(document, "throwIfClosed")
        ReflectionHelpers.callInstanceMethod<Unit>(document, "throwIfCurrentPageNotFinished")
        pages += pageInfo.pageWidth to pageInfo.pageHeight
        val page = ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, TextCanvas()),
            ClassParameter.from(PdfDocument.PageInfo::class.java, pageInfo),
        )
        ReflectionHelpers.setField(document, "mCurrentPage", page)
        return page
    }

    /**
     * A page's canvas: a plain Robolectric canvas, so drawing on it works as usual, that also keeps
     * the text lines drawn on it, as the exporter draws them (Robolectric's own record of drawn text
     * exists in legacy graphics only).
     */
    class TextCanvas : Canvas() {
        val text = mutableListOf<String>()

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) =
            super.drawText(text, x, y, paint).also { this.text += text }
    }

    /** Keeps the text lines drawn on a page's canvas when the page is finished. */
    @Implements(PdfDocument.Page::class)
    class Page {
        @RealObject
        private lateinit var page: PdfDocument.Page

        @Implementation
        protected fun finish() {
            lines += (page.canvas as TextCanvas).text
            ReflectionHelpers.setField(page, "mCanvas", null)
        }
    }

    /**
     * Shared by every document and cleared whenever one is created; on the platform each document
     * keeps its own pages.
     */
    companion object {
        private val pages = mutableListOf<Pair<Int, Int>>()
        private val lines = mutableListOf<String>()
    }
}
