package app.util

import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import tags.Tag

/**
 * Both checks are strict, so equal levels are rejected; the order must hold minimum < medium <
 * maximum, and the first failing pair decides the message.
 */
fun validateZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
    require(minimumZoom < mediumZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
    require(mediumZoom < maximumZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
}

/**
 * Builds the list items of things (called by the list filters).
 */
object ThingItemMapper {
    /**
     * The item of [thing]: highlighted when it is the open thing, selected when it is among the
     * selected things, enabled unless it can't be chosen (a thing being moved), indented by
     * [itemIndent] in the tree, and with its barcode only when barcodes are shown.
     */
    fun toThingItem(
    thing: ThingDomain,
    isSelected: Boolean = false,
    isSelectedInMoveModal: Boolean = false,
    isSelectable: Boolean = true,
    itemIndent: Int? = null,
    visibleOptionsData: FilterState,
    allTags: List<Tag> = emptyList()
) = with(thing) { ThingItem(
    id = id,
    name = name,
    parentId = parentId,
    fullPath = fullPath,
    highlighted = isSelected,
    objects = objects,
    containers = containers,
    order = order,
    photoPath = photoPath,
    selected = isSelectedInMoveModal,
    enabled = isSelectable,
    visuallyStorage = visuallyStorage,
    level = itemIndent,
    barcode = if (visibleOptionsData.includeBarcode) barcode else null,
    tags = allTags
) }
}
