package app.ui.actions

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/** What a row of a list of things does on each gesture, for the thing it shows. */
data class ItemActions(
    val onItemClick: (ThingItem) -> Unit,
    val onItemLongClick: (ThingItem) -> Unit,
    val onExpandImageClick: (ThingItem) -> Unit,
    val onCameraClicked: (ThingItem) -> Unit,
    val onGalleryClicked: (ThingItem) -> Unit,
)
