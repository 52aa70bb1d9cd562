package app.ui.compose2

/**
 * The optional fields of a thing that the fields configuration lists. Barcode, tags and tag
 * colours can be switched on and off; the others are premium fields.
 */
enum class FieldType {
    FIELDS_BARCODE,
    DESCRIPTION,
    TAGS,
    TAGS_COLORS,
    /**
     * Quantity, price and receipt are not among the three flags that fieldsConfiguration reads.
     */
    QUANTITY,
    PRICE,
    ADD_RECEIPT,
}
