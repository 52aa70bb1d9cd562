package app.lorririx

/**
 * The two ways the form can save, in the order it offers them: "save and close" goes back to the
 * list, "save and new" keeps the form open and empties it for the next thing. The chosen one is
 * kept in the settings (`advanced_save_type`).
 */
object LorriRixCallbacks {
    val SaveAndClose: ResourceAction = SaveAndCloseAction.instance

    val SaveAndNew: ResourceAction = SaveAndNewAction.instance

    /**
     * This is the save bar's order; saveTypeSelectedIndex indexes into this list.
     */
    val saveTypes: List<ResourceAction> = listOf(SaveAndClose, SaveAndNew)
}
