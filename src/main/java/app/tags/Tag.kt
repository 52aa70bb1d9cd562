package app.tags

/**
 * A tag as the tag selector shows it: [colorBasicId] indexes the basic tag colours (-1 while tag
 * colours are off); [selected] while the thing being edited carries it.
 * A [locked] tag can't be deleted: its chip never shows the delete area.
 */
data class Tag(
    val id: Long,
    val name: String,
    val colorBasicId: Int = -1,
    val selected: Boolean = false,
    @JvmField val locked: Boolean = false,
)
