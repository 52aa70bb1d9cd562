package app.autocomplete

/**
 * One suggestion of an autocomplete menu: [label] is what the menu shows, [value] what is handed
 * back when the user picks it.
 */
data class SelectionOption(val value: Any?, val label: String = value.toString())
