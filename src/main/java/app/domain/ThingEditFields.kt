/*
 * Edit fields made of a required name plus a barcode and an isVisuallyStorage flag, both nullable.
 */
package app.domain

data class ThingEditFields(
    val name: String,
    val barcode: String?,
    val isVisuallyStorage: Boolean?,
)
