package thingmodel

/**
 * How a tag chip of the list behaves: [Plain] only shows the tag, [Removable] adds a close icon,
 * and a tap on the chip removes the tag (from the list's tag filter).
 */
enum class TagChipMode {
    Plain,
    Removable,
}
