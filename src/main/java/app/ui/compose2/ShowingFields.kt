package app.ui.compose2

/**
 * Pairs one toggle kind with the sub-field items shown beneath it.
 */
internal data class ShowingFields(val field: ToggleType, val subFields: List<FieldItem>)
