package app.tags.compose

import app.tags.Tag

/**
 * Runs [handler] on [tag] when a tag chip's menu entry is picked; [kind] tells the entries apart
 * (1 selects the tag, 2 removes it), the work is the handler's.
 */
class TagActionHandler(
    private val handler: (Tag) -> Unit,
    private val tag: Tag,
    val kind: Int,
) : () -> Unit {
    /**
     * kind plays no part in the call, and every handler just passes its tag on.
     */
    override fun invoke() {
        handler(tag)
    }
}
