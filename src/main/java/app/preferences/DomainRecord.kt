package app.preferences

/**
 * How the add/edit form saves: close it, or clear it for the next thing. [type] is the id kept in
 * the settings store under advanced_save_type.
 */
enum class DomainRecord(@JvmField val type: Int) {
    /**
     * These ids are stored; changing one misreads every saved setting.
     */
    SAVE_AND_CLOSE(0),
    SAVE_AND_NEW(1),
}
