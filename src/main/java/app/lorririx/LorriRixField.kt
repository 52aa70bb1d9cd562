package app.lorririx

/**
 * The optional fields of the add/edit form. Each one shows only while it is switched on in the
 * settings (`fields_barcode`, `fields_tags`); the form's state lists the visible ones.
 */
enum class LorriRixField {
    /**
     * Shown only while `fields_barcode` is on.
     */
    BARCODE,
    /**
     * Shown only while `fields_tags` is on.
     */
    TAGS,
}
