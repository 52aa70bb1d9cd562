package app.ui2

import app.tags.Tag

/** What a tag's menu can do with the tag: rename or recolour it ([onEdit]), or delete it. */
class TagData(
    val onEdit: (Tag) -> Unit,
    val onDelete: (Tag) -> Unit,
)
