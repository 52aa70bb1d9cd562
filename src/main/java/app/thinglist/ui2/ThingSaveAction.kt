/*
 * Saves the add bar's text as a thing. With no thing under edit it creates one under the
 * highlighted thing; otherwise it updates the edited thing's name and barcode. Success clears the
 * bar's fields and passes the temporary photo to the saved thing, and failure posts an error
 * message. A blank name saves nothing.
 */
package app.thinglist.ui2

import app.state.addMessage
import app.state.updateData
import app.messages.AddThingError
import app.messages.UpdateThingError
import app.ui2.AddItemType
import app.domain.ThingEditFields
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

internal class ThingSaveAction(private val model: ThingListViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // State is read once, so name and qr keep these values even if the state changes during
        // the suspending calls.
        val uiValue = model.uiState.value
        val data = (uiValue.data as ThingListData)
        val name = data.thingToAddText
        val qr = data.qrCodeAdd

        // A name made only of whitespace counts as blank too.
        if (name.isBlank()) return

        val editing = data.thingToEdit
        if (editing == null) {
            // addingThing stays true until the result arrives and is reset on both success and
            // failure.
            model.uiState.updateData(null) { it.copy(addingThing = true) }
            val currentParent = model.highlightedThingId.value
            // Reads the state again rather than using data, so a type change since the first read
            // is picked up.
            val isStorage = (model.uiState.value.data as ThingListData).addItemType == AddItemType.Storage
            val result = model.thingsRepository.addThing(
                ThingDomain(
                    parentId = currentParent,
                    name = name,
                    barcode = qr,
                    visuallyStorage = isStorage,
                )
            )
            result
                    .onSuccess { id ->
                model.uiState.updateData(null) { it.copy(thingToAddText = "", qrCodeAdd = "") }
                // saveTempPhoto gets the new id only after the text fields are cleared.
                model.saveTempPhoto(id)
                model.uiState.updateData(null) { it.copy(addingThing = false) }
            }
                    .onFailure {
                model.uiState.addMessage(AddThingError, false)
                model.uiState.updateData(null) { it.copy(addingThing = false) }
            }
        } else {
            // qr goes in only while search is enabled, and null otherwise; the third field is null
            // in this call.
            model.thingsRepository
                    .updateThing(
                        editing.id,
                        ThingEditFields(
                            name,
                            // While barcodes are hidden the bar shows none, and the stored one stays
                            qr.takeIf { model.searchStateFlow.value.searchEnabled },
                            null,
                        ),
                    )
                    .onSuccess {
                // Editing ends here too: thingToEdit and addItemType are reset along with the text
                // fields.
                model.uiState.updateData(null) { it.copy(thingToAddText = "", qrCodeAdd = "", thingToEdit = null, addItemType = null) }
                // Unlike the add path, the photo is passed with importTempPhoto and the existing
                // id.
                model.importTempPhoto(editing.id)
            }
                    .onFailure {
                // On failure the bar keeps its text and edit state, so the save can be tried
                // again.
                model.uiState.addMessage(UpdateThingError, false)
            }
        }
    }
}
