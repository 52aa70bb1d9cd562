package tags

/**
 * A tag as the list shows it on things and in its tag filter. [colorBasicId] indexes the basic tag
 * colours, -1 when tag colours are off.
 */
data class Tag(
    val id: Long,
    val name: String,
    val colorBasicId: Int = -1,
)
