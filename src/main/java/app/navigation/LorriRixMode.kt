package app.navigation

/**
 * Whether the add/edit form makes a new thing or edits one that is loaded into it.
 */
enum class LorriRixMode {
    Add,
    /**
     * Edit expects a thing already loaded into the form.
     */
    Edit,
}
