/*
 * Renders the formatter's text as a multi-page PDF and saves it to a timestamped file in
 * directory, drawing one text line per row. The request's includeContainers flag chooses between
 * the describeAll and the listNames text.
 */
package app.backup

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.veldenex.homeorganizer.R
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import resource.loader.ResourceUriLoaderFactory
import timber.log.Timber

class PdfExporter(
    private val textFormatter: DomainTextExporter,
    private val directory: File,
    private val fileNamer: ResourceUriLoaderFactory,
    private val resources: Resources,
) {
    suspend fun writePdf(request: PdfRequest): Result<File> = try {
        val thingsString: String = if (request.includeContainers) {
            textFormatter.describeAll().getOrThrow()
        } else {
            textFormatter.listNames().getOrThrow()
        }

        // Splitting on newline keeps empty lines as blank rows. An empty string still yields one
        // line, so at least one page is written.
        val lines = thingsString.split("\n")
        val filename = resources.getString(R.string.filename_things)
        val pdfFileName = ResourceUriLoaderFactory.timestampedFileName(filename, "pdf")
        val file = File(directory, pdfFileName)

        val pdfDocument = PdfDocument()
        val paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = 12f

        val pageWidth = 598
        val pageHeight = 842

        val margin = 50f
        var y = margin
        val lineHeight = 20

        var pageNumber = 1
        var pageInfo =
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        var page = pdfDocument.startPage(pageInfo)

        lines.forEach { line ->
            page.canvas.drawText(line, margin, y, paint)

            // Rows are 20 apart, starting at the 50 top margin, and a new page starts once y
            // passes 792 (842 minus 50). For example, the 38th row is drawn at 790, y becomes 810,
            // and the next row goes to the top of page 2, so each page holds 38 rows.
            y += lineHeight.toFloat()
            if (y > pageHeight - margin) {
                pageNumber++
                pdfDocument.finishPage(page)
                pageInfo =
                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                y = margin
            }
        }

        // PdfDocument requires the open page to be finished before writeTo is called.
        pdfDocument.finishPage(page)

        FileOutputStream(file).use { pdfDocument.writeTo(it) }

        Result.success(file)
    } catch (ce: CancellationException) {
        Timber.e(ce)
        throw ce
    } catch (ex: Exception) {
        Timber.e(ex)
        Result.failure(ex)
    }
}
