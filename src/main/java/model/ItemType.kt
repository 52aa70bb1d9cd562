package model

/**
 * What the add/edit form makes: a plain thing, or a storage space that can hold other things. The
 * list passes it as the form's `itemType` argument (0 and 1).
 */
enum class ItemType {
    /**
     * Order matters: the ordinal is the itemType argument, so Thing is 0 and Storage 1.
     */
    Thing,
    Storage,
}
