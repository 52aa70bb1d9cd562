/*
 * A single function object that picks one of several small UI or data actions by its branch
 * number, taking its inputs from the stored first and second values and the call argument p0. Each
 * branch casts these untyped values to the types it expects, so a branch built with the wrong
 * values fails with a ClassCastException when it is called. Branches 1 and the fallback return an
 * updated copy of their state data, while the others return Unit or the result of a query.
 */
package app.thinglist.ui2

import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui2.AddItemType
import app.sheet.SheetVisibility
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.importexport.ImportExportData
import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.continuation.TagDao
import app.continuation.ThingDao
import app.continuation.ThingTagDao
import app.util.ThingTagQueries
import app.util.ThingTreeQueries
import app.util.TagQueries
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

class ThingListActions(
    private val first: Any?,
    private val second: Any?,
    private val branch: Int,
) : (Any?) -> Any? {
    /**
     * Any branch number outside 0 to 9 falls through to the import/export file name branch.
     */
    override fun invoke(p0: Any?): Any? =
        when (branch) {
            0 -> {
                // Runs on every layout pass; a pending barcode is handled only once.
                val barcodeToProcess = first as MutableState<String?>
                val fragment = second as ThingListFragment

                barcodeToProcess.value?.let { code ->
                    barcodeToProcess.value = null // "Consume" the barcode
                    fragment.viewModel.onQrCodeScanned(code)
                }
                Unit
            }

            1 -> {
                val data = p0 as ThingListData
                val item = first as ThingItem
                val type = if (item.isStorage()) AddItemType.Storage else AddItemType.Thing
                // The flag is read before the copy so advanceAddEditThing is flipped to the
                // opposite; opening an existing item always sets edit mode.
                val flag = data.advanceAddEditThing
                // Example: if advanceAddEditThing was false, the copy holds true. A null second
                // value gives a null imageUri, and a null barcode becomes an empty target string.
                data.copy(
                    itemToEdit = item,
                    advanceAddEditThing = !flag,
                    thingNameToAdd = item.name,
                    addItemType = type,
                    imageUri = second as Uri?,
                    targetFullPathOrTagsForNewAdd = item.barcode.orEmpty(),
                    isEditMode = true
                )
            }

            2 -> {
                // Branches 2 to 5 share this shape: p0 carries the caller's Continuation, which is
                // passed on to the query so that the query's return value becomes this branch's
                // result.
                val continuation = p0 as Continuation<Any?>
                TagQueries.insertTags(first as TagDao, second as List<Tag>, continuation)
            }

            3 -> {
                val continuation = p0 as Continuation<Any?>
                ThingTreeQueries.updateOrders(first as ThingDao, second as ArrayList<ThingEntity>, continuation)
            }

            4 -> {
                val continuation = p0 as Continuation<Any?>
                ThingTreeQueries.insertThing(first as ThingDao, second as ThingEntity, continuation)
            }

            5 -> {
                val continuation = p0 as Continuation<Any?>
                ThingTagQueries.processCrossRefs(
                    first as ThingTagDao,
                    second as List<ThingTagCrossRef>,
                    continuation
                )
            }

            6 -> {
                // The stored callback runs only when the sheet is not visible.
                val e = p0 as Throwable?
                if (!(first as SheetVisibility).isVisible) {
                    (second as () -> Unit).invoke()
                }
                Unit
            }

            7 -> {
                val value = p0 as String
                val onTagValueChanged = second as ((String) -> Unit)
                val isTagFieldNotEmpty =
                    first as MutableState<Boolean>
                // The text is forwarded first and then the flag is updated, so an empty string
                // leaves isTagFieldNotEmpty false.
                onTagValueChanged.invoke(value)
                isTagFieldNotEmpty.value = value.isNotEmpty()
                Unit
            }

            8 -> {
                val success = p0 as Boolean
                val photoCacheUri = second as Uri
                val viewModel = first as LorriRixViewModel

                // A failed capture leaves the previously set image uri in place.
                if (success) {
                    viewModel.setImageUri(photoCacheUri)
                }
                Unit
            }

            9 -> {
                val mode = p0 as ViewModeKind
                val viewModel = second as ThingListViewModel
                val showViewModeMenu = first as MutableState<Boolean>

                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    fetchThings(viewModel, mode)
                }
                // This is set right after launch, so the menu closes without waiting for the
                // preference write to finish.
                showViewModeMenu.value = false
                Unit
            }

            else -> {
                val data = p0 as ImportExportData

                // Query the display name, falling back to the path after its first '/'.
                val fileName: String? = (first as Uri?)?.let { uri: Uri ->
                    (second as ImportExportViewModel).context
                        .contentResolver
                        .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // getColumnIndexOrThrow throws if the provider lacks DISPLAY_NAME,
                                // while an empty cursor yields null and triggers the path
                                // fallback.
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                )
                            } else null
                        } ?: uri.path?.substringAfter('/')
                }
                // A null uri, or a null path in the fallback, sets snackbarMessage to null; for
                // example, the path /document/x.json gives document/x.json.
                data.copy(snackbarMessage = fileName)
            }
        }
}
