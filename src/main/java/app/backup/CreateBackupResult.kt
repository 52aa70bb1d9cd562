/*
 * Pairs the written backup file with a count of exported items.
 */
package app.backup

import java.io.File

data class CreateBackupResult (
    val file: File,
    val itemsExportedCount: Int
)
