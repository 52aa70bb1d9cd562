package app.thinglist

/**
 * How the first commit's list screen orders the things it shows: [sortOrder] 0 keeps the stored
 * order, 1 sorts by name; with [containersFirst] the things that hold others come first.
 */
data class ThingListFilter(
    val sortOrder: Int = 0,
    val containersFirst: Boolean = false,
) {
    /** Whether this differs from the plain list. */
    val isActive: Boolean get() = this != ThingListFilter()

    /** Whether the screen shows its filters: while any of them differs from the plain list. */
    val showFilters: Boolean get() = isActive
}
