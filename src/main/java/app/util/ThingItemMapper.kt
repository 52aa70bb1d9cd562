package app.util

import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * Both checks are strict, so equal levels are rejected; the order must hold minimum < medium <
 * maximum, and the first failing pair decides the message.
 */
fun validateZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
    require(minimumZoom < mediumZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
    require(mediumZoom < maximumZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
}

fun ThingDomain.toThingItem(
    selected: Boolean = false,
    expanded: Boolean = false,
    pinned: Boolean = true,
    visuallyValid: Int? = null,
    extraFields: FilterState,
    tags: List<String> = emptyList()
) = ThingItem(
    id = id,
    name = name,
    parentId = parentId,
    path = fullPath,
    selected = selected,
    objects = objects,
    containers = containers,
    order = order,
    thumbnailPath = photoPath,
    expanded = expanded,
    pinned = pinned,
    visuallyStorable = visuallyStorage,
    visuallyValid = visuallyValid,
    barcode = if (extraFields.includeBarcode) barcode else null,
    tags = tags
)
