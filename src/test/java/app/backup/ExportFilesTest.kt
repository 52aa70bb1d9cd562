package app.backup

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From Settings' "Export the list" (and the list menu's), the export dialog writes the tree of
 * things as TXT, Excel and PDF and shares the file; in the start's graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportFilesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()

    @Test
    fun theTreeIsWrittenAsTxtExcelAndPdfAndShared() {
        val repository = app.component.storageRepository.get()
        runBlocking {
            val house = repository.addThing(ThingDomain(name = "House")).getOrThrow()
            repository.addThing(ThingDomain(name = "Spoon", parentId = repository.addThing(ThingDomain(name = "Kitchen", parentId = house)).getOrThrow()))
            repository.addThing(ThingDomain(name = "Garage"))
        }
        app.start()
        // The whole tree, each level indented one step deeper.
        val tree = listOf("  House", "    --  Kitchen", "        --_  Spoon", "  Garage")
        // One page, drawn with the TXT's lines (the platform's PDF writer is a stand-in, NativePdfShadow).
        val pdf = listOf("%PDF-1.4", "page 598 x 842") + tree
        // The list menu's "Export the list" opens the same dialog as Settings' row.
        assertEquals(pdf, export(R.id.btnPdf, wholeTree = true, fromList = true).readLines())
        assertEquals("Garage\nHouse\n", export(R.id.btnTxt, wholeTree = false).readText())
        assertEquals(tree, export(R.id.btnTxt, wholeTree = true).readLines())
        XSSFWorkbook(export(R.id.btnExcel, wholeTree = true)).use { book ->
            val cells = book.getSheetAt(0).map { it.getCell(0) }
            // Things holding others get one star per level below the top, and a colour by depth.
            assertEquals(listOf("Name", " House", "* Kitchen", "Spoon", "Garage"), cells.map { it.stringCellValue })
            assertEquals(listOf(IndexedColors.DARK_BLUE.index, IndexedColors.LIGHT_BLUE.index), cells.slice(1..2).map { it.cellStyle.fillForegroundColor })
        }
        assertEquals(pdf, export(R.id.btnPdf, wholeTree = true).readLines())
    }

    // Opens the dialog from Settings (or from the list's overflow menu), chooses the format and the
    // extent, accepts the disclaimer and starts; returns the file that the share sheet is offered.
    private fun export(format: Int, wholeTree: Boolean, fromList: Boolean = false): File {
        val dialog = if (fromList) {
            compose.onNodeWithContentDescription(app.context.getString(R.string.thinglist_more)).performClick()
            compose.onNodeWithText(app.context.getString(R.string.pref_export_text_file_title)).performClick()
            compose.waitUntil(5_000) { app.idle(); app.shown() is ExportFilesDialog }
            app.shown() as ExportFilesDialog
        } else {
            app.settings(compose, R.string.pref_export_text_file_title) as ExportFilesDialog
        }
        with(dialog.binding!!) {
            fileTypeToggleGroup.findViewById<View>(format)!!.performClick()
            (if (wholeTree) allObjectsRadioButton else rootObjectsRadioButton).performClick()
            disclaimerCheckbox.performClick()
            startButton.performClick()
        }
        val chooser = awaitShared(app)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The app's file provider hands out the export under filesDir/txts/.
        assertEquals("com.veldenex.homeorganizer.provider/files/txts", uri.authority + uri.path!!.substringBeforeLast('/'))
        return File(app.context.filesDir, uri.path!!.removePrefix("/files/"))
    }
}

/** Lets the main looper and the export's IO work run until the app offers a file to share. */
fun awaitShared(app: AppStart): Intent {
    repeat(500) {
        app.idle()
        shadowOf(app.activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    error("nothing was shared")
}
