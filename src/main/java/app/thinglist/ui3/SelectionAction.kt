package app.thinglist.ui3

import android.net.Uri
import app.ui2.AddItemType
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

/**
 * Puts [thing] into the add bar to edit it: its name, type, barcode and photo ([imageUri]) fill
 * the bar, which opens with the keyboard.
 */
class SelectionAction(
    private val thing: ThingItem,
    private val imageUri: Uri?,
) : (ThingListData) -> ThingListData {
    /** The thing's name, which the add bar shows while editing it. */
    val label: String get() = thing.name

    /**
     * A null barcode becomes empty text, so the Barcode field never holds null. Things that are
     * storage open the bar as Storage, all others as Thing. imageUri replaces any photo already in
     * the bar, even when it is null.
     */
    override fun invoke(data: ThingListData): ThingListData = data.copy(
        thingToEdit = thing,
        thingToAddText = thing.name,
        qrCodeAdd = thing.barcode.orEmpty(),
        tempPhotoUri = imageUri,
        addItemType = if (thing.isStorage) AddItemType.Storage else AddItemType.Thing,
        showAddThing = true,
        showKeyboard = true,
    )
}
