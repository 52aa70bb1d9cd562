package app.tags.compose

import app.tags.Tag

/**
 * What the tag selector shows: every tag, marked when selected; the tag field's text ([name]) and
 * colour ([colorBasicId]), which name a new tag or, while [currentTag] is set, the new name and
 * colour of that tag; and whether tag colours are on ([colorsEnabled]).
 */
data class TagSelectorState(
    val tags: List<Tag> = emptyList(),
    val currentTag: Tag? = null,
    val name: String = "",
    val colorBasicId: Int = 0,
    val colorsEnabled: Boolean = false,
) {
    /** The tag field's text. */
    val text: String
        get() = name

    /** The ids of the selected tags. */
    val selection: Set<Long>
        get() = tags.filter { it.selected }.map { it.id }.toSet()

    /** Same as [selection]. */
    val selected: Set<Long>
        get() = selection

    /**
     * This is the same value as colorBasicId.
     */
    val selectedColor: Int
        get() = colorBasicId

    /** The chips can be used while no tag is being renamed. */
    val isEditable: Boolean
        get() = currentTag == null

    /** The colour picker beside the field shows while a tag is named and colours are on. */
    val showAction: Boolean
        get() = colorsEnabled && name.isNotBlank()

    /** Tags not yet selected whose name holds the typed text, offered under the field. */
    val suggestions: List<Tag>
        get() = if (name.isBlank() || currentTag != null) {
            // There are no suggestions while the field is blank. Without that check, the trimmed
            // empty text would be contained in every name and list every tag.
            emptyList()
        } else {
            // Only the typed text is trimmed. For example, " sh" matches "Shelf".
            tags.filter { !it.selected && it.name.contains(name.trim(), ignoreCase = true) }
        }

    /**
     * This covers suggestions only. The add offer is decided separately where the dropdown is
     * drawn.
     */
    val menuExpanded: Boolean
        get() = suggestions.isNotEmpty()
}
