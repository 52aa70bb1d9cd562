package app.thinglist.ui3

/**
 * Which control of the list opened the QR scanner, so the scanned code goes back to it:
 * [ADD_BOXES] adds a thing named by the code, [RENAME_BOX] renames one from it.
 */
enum class QrOrigin {
    ADD_BOXES,
    RENAME_BOX,
}
