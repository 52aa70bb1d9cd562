package app.thinglist.ui3

/**
 * Which control of the list opened the QR scanner, so the scanned code goes back to it:
 * [ADD_BOXES] adds a thing named by the code, [RENAME_BOX] renames one from it, [AddItem] (the add
 * bar's scan button) fills the bar's Barcode field and [SearchBar] (the search bar's) finds the
 * things with the code.
 */
enum class QrOrigin {
    /**
     * Entry order fixes the ordinals, so inserting an entry shifts those after it.
     */
    ADD_BOXES,
    RENAME_BOX,
    AddItem,
    SearchBar,
}
