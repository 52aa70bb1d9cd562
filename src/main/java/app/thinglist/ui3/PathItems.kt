package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.PathItem

/**
 * What the path row (PathItemRow) reads from a path item. The path runs from the top-level thing
 * down to the open one, so every item but the last has the next one as a child.
 */
fun PathItem.isLastChild(): Boolean = isLastChild

/**
 * This is the opposite of isLastChild: only the last path item counts as having no children.
 */
fun PathItem.hasChildrenItems(): Boolean = !isLastChild

val PathItem.title: String
    get() = name
