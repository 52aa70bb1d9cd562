/*
 * Pairs one field type with the field types listed under it.
 */
package app.ui.compose2

data class ShowingFields(@JvmField val field: FieldType, @JvmField val subFields: List<FieldType>)
