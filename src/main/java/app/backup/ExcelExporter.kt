/*
 * Exports the domain tree to an .xlsx workbook, one row per written node, saved under a
 * timestamped name in outputDir. exportWorkbook resets the shared rowIndex and depth counters and
 * writes a header row. It then fetches the tree, sorts it by id with copyTree and hands each root
 * to writeNode2, which recurses depth-first. Because rowIndex and depth are mutated during the
 * walk, they only mean something within a single exportWorkbook call. Content-bearing nodes get a
 * star prefix and a depth-dependent fill, and the barcode column appears only while the settings
 * flag is on.
 */
package app.backup

import android.content.res.Resources
import app.drive.StorageRepository
import app.preferences.PageSizeLabelFactory
import resource.loader.ResourceUriLoaderFactory
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.domain.model.ThingDomainNode
import kotlinx.coroutines.runBlocking
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFColor
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import timber.log.Timber

class ExcelExporter(
    private val outputDir: File,
    private val resources: Resources,
    private val repository: StorageRepository,
    loader: ResourceUriLoaderFactory,
    val settings: PageSizeLabelFactory,
) {
    /**
     * Next sheet row to write; it starts at 1 because row 0 holds the header.
     */
    private var rowIndex = 1

    /**
     * Tree depth of the node being written, raised and lowered around each child visit in
     * writeNode2.
     */
    private var depth = 0

    /**
     * Fill and font colour pairs for content nodes below depth 0, chosen by depth modulo the five
     * entries.
     */
    private val colorPalette = listOf(
        Pair(IndexedColors.LIGHT_CORNFLOWER_BLUE, IndexedColors.BLACK),
        Pair(IndexedColors.LIGHT_BLUE, IndexedColors.WHITE),
        Pair(IndexedColors.SKY_BLUE, IndexedColors.BLACK),
        Pair(IndexedColors.LIGHT_TURQUOISE, IndexedColors.BLACK),
        Pair(IndexedColors.BLUE_GREY, IndexedColors.BLACK)
    )

    /**
     * When addPrefixTo is set and the domain has content, the text gets one star per depth level
     * plus a space, so "Box" becomes "** Box" at depth 2 and " Box" at depth 0.
     */
    private fun createTextCell(
        row: Row,
        col: Int,
        domain: ThingDomain,
        textContent: String,
        addPrefixTo: Boolean,
    ): Cell =
        (if (domain.hasContent && addPrefixTo)
            "${"*".repeat(depth)} $textContent"
        else
            textContent).let { content ->
            row.createCell(col)?.also {
                it.setCellValue(content)
            }!!
        }

    /**
     * Creates outputDir if it is missing, writes the workbook to a timestamped .xlsx file there
     * and returns that file; write errors are printed and rethrown so exportWorkbook turns them
     * into a failure.
     */
    private fun saveWorkbook(reference: XSSFWorkbook): File =
        let {
            if (!outputDir.exists()) outputDir.mkdirs()
            val title = resources.getString(R.string.export_domain_main_title)
            it.outputDir.resolve(ResourceUriLoaderFactory.timestampedFileName(title, "xlsx"))
        }.let { file ->
            try {
                val outputStream = FileOutputStream(file)
                reference.write(outputStream)
                outputStream.close()
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
                throw e1
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }

            file
        }

    companion object {
        /**
         * Builds a new bold style with a solid fill. The cast means any workbook other than
         * XSSFWorkbook throws ClassCastException, and each call adds a fresh style and font to the
         * workbook.
         */
        fun createColoredStyle(
            workbook: Workbook,
            backgroundColor: IndexedColors,
            fontColor: IndexedColors,
        ): CellStyle =
            (workbook as XSSFWorkbook).run {
                createCellStyle().also {
                    val colorMap = stylesSource.indexedColors
                    it.setFillForegroundColor(XSSFColor(backgroundColor, colorMap).indexed)
                    it.fillPattern = FillPatternType.SOLID_FOREGROUND

                    val font = createFont()
                    font.color = XSSFColor(fontColor, colorMap).indexed
                    font.bold = true
                    it.setFont(font)
                }
            }

        /**
         * Returns a copy of the tree with every level sorted by thing id, so rows come out in id
         * order.
         */
        fun copyTree(list: List<ThingDomainNode>): ArrayList<ThingDomainNode> =
            list.sortedBy { it.thing.id }.map { node ->
                node.copy(node.thing, copyTree(node.children))
            } as ArrayList<ThingDomainNode>
    }

    suspend fun exportWorkbook(action: PdfRequest): Result<File> =
        try {
            // The counters are reset here because they persist between exports, and a walk that
            // threw can leave depth raised.
            rowIndex = 1
            depth = 0

            Result.success(
                (XSSFWorkbook().run {
                    val sheet = createSheet(resources.getString(R.string.export_domain_sheet_name))
                    writeHeader(
                        createColoredStyle(
                            this,
                            IndexedColors.BLACK,
                            IndexedColors.WHITE
                        ),
                        sheet
                    )
                    // A failed tree load throws from getOrThrow and lands in the catch below as a
                    // failure result.
                    repository.domainTree().getOrThrow().let { rootList ->
                        for (node in copyTree(rootList)) {
                            writeNode2(
                                node,
                                sheet,
                                this,
                                action
                            )
                        }
                    }
                    this
                })
                    .let { workbook -> saveWorkbook(workbook) }
            )
        } catch (t: Exception) {
            Timber.e(t)

            // Cancellation is logged but then rethrown rather than wrapped, so the calling
            // coroutine still gets cancelled.
            if (t is CancellationException) throw t

            Result.failure(t)
        }



    private fun writeHeader(style: CellStyle, sheet: Sheet) {
        val row = sheet.createRow(0)

        // The barcode header is included only when the barcode flag is on, read by blocking on the
        // settings flow.
        val headers = listOf(
            Pair(resources.getString(R.string.export_domain_column_name), true),
            Pair(
                resources.getString(R.string.export_domain_column_barcode),
                runBlocking { BarcodeColumnLoader(this@ExcelExporter)() }
            ),
        )

        var index = 0
        for (cell in headers) {
            cell.first.let { rowContent ->
                if (cell.second) {
                    // Column width is counted in 1/256ths of a character, so 7500 is roughly 29
                    // characters.
                    sheet.setColumnWidth(index, 7500)

                    row.createCell(index)?.also { cell ->
                        cell.setCellValue(rowContent)
                        cell.cellStyle = style
                    }
                }
            }

            // The index advances even for a skipped header, which keeps the barcode column at
            // index 1 to match writeNode2.
            index++
        }
    }

    /**
     * Writes a row unless action.includeContainers is false and the node has content, then visits
     * the children either way; children of a skipped node still sit one level deeper.
     */
    suspend fun writeNode2(
        node: ThingDomainNode,
        sheet: Sheet,
        workbook: Workbook,
        action: PdfRequest,
    ) {
        (action.includeContainers || !node.thing.hasContent)
            .takeIf { it }
            ?.let {
                val domainContent = node.thing
                val row = sheet.createRow(this.rowIndex)

                val cell = createTextCell(row, 0, domainContent, domainContent.name, true)

                if (domainContent.hasContent) {
                    // Depth 0 uses dark blue with white text, while deeper levels cycle the
                    // palette; depth 6 gives index 1, which is light blue with white text.
                    val paletteIndex = depth % colorPalette.size
                    cell.cellStyle = createColoredStyle(
                        workbook,
                        if (depth == 0) IndexedColors.DARK_BLUE else colorPalette[paletteIndex].first,
                        if (depth == 0) IndexedColors.WHITE else colorPalette[paletteIndex].second
                    )
                }

                (runBlocking { ShowBarcodeLoader(this@ExcelExporter)() }).takeIf { it }?.let {
                    // The barcode goes in column 1, left empty when the domain has none, and never
                    // gets a star prefix.
                    createTextCell(
                        row,
                        1,
                        domainContent,
                        domainContent.barcode ?: "",
                        false
                    ).let {
                        if (domainContent.hasContent) {
                            val paletteIndex = depth % colorPalette.size
                            it.cellStyle = createColoredStyle(
                                workbook,
                                if (depth == 0) IndexedColors.DARK_BLUE else colorPalette[paletteIndex].first,
                                if (depth == 0) IndexedColors.WHITE else colorPalette[paletteIndex].second
                            )
                        }
                    }
                }

                // The row index moves only after a written row, so skipped containers leave no
                // blank rows.
                rowIndex++

            }

        node.children.let {
            for (child in node.children) {
                // Raising depth before each child and lowering it afterwards keeps all siblings at
                // the same depth.
                depth++
                writeNode2(child, sheet, workbook, action)
                depth--
            }
        }
    }
}
