package app.lorririx

import android.net.Uri
import app.navigation.LorriRixMode

/**
 * What the add/edit form shows: the thing being made or edited ([id] null for a new one) under
 * [parentId], its fields, whether it is saved as a storage space ([hasContent]), which optional
 * fields show and how it saves. [onSaveCompleted] is set for a short while after each save;
 * [shouldClose] asks the screen to go back to the list.
 */
data class LorriRixUiState(
    val id: Long? = null,
    val parentId: Long? = null,
    val name: String = "",
    val barcode: String = "",
    val imageUri: Uri? = null,
    val hasContent: Boolean = false,
    val tagsIds: List<Long> = emptyList(),
    val mode: LorriRixMode = LorriRixMode.Add,
    val visibleFields: Set<LorriRixField> = emptySet(),
    val saveTypeSelected: ResourceAction = LorriRixCallbacks.SaveAndClose,
    val loading: Boolean = false,
    val onSaveCompleted: Boolean = false,
    val shouldClose: Boolean = false,
    val showBarcodeScanner: Boolean = false,
    val cameraPermissionEnabled: Boolean? = null,
) {
    /** The save options, as the save bar offers them. */
    val saveTypes: List<ResourceAction>
        get() = LorriRixCallbacks.saveTypes

    /** The labels (string ids) of [saveTypes]. */
    val tagNames: List<Int>
        get() = saveTypes.map { it.resId }

    /**
     * The position in saveTypes, e.g. SaveAndNew gives 1. It is -1 if saveTypeSelected is not one
     * of them.
     */
    val saveTypeSelectedIndex: Int
        get() = saveTypes.indexOf(saveTypeSelected)

    /** A thing cannot be saved without a name. */
    val hasName: Boolean
        get() = name.isNotBlank()

    val isLoading: Boolean
        get() = loading

    val image: Uri?
        get() = imageUri

    /**
     * True exactly when the thing is saved as a storage space.
     */
    val showStorageOptions: Boolean
        get() = hasContent

    /** Set once per save, until the form has reported it. */
    val savedThing: Boolean?
        get() = onSaveCompleted.takeIf { it }

    /**
     * Another name for shouldClose.
     */
    val closeRequested: Boolean
        get() = shouldClose
}
