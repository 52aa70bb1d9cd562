package app.ui2

/**
 * What the add bar or the add/edit form creates: a plain thing or a storage that holds things. The
 * ordinal is the `itemType` argument of the add/edit form (0 thing, 1 storage).
 */
enum class AddItemType {
    /**
     * Keep this order, because the form's itemType argument is the ordinal.
     */
    Thing,
    Storage,
}
