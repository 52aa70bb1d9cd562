package components

/**
 * Where a selection highlight is drawn on a card: [Outer] around its shape, [Inner] inside its
 * background (see app.util.highlightWhenSelected).
 */
enum class SelectionLayer {
    /**
     * Entries are declared in this order, so each entry's ordinal follows it; reordering them
     * changes the ordinals.
     */
    Outer,
    Inner,
}
