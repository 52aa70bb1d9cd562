package com.veldenex.homeorganizer.presentation.common

/**
 * What the import/export dialog does with a local backup file: restore it (also when the app is
 * opened with a file) or write a new one. Passed through navigation arguments as an enum, which is
 * Serializable.
 */
enum class BackupOperation {
    /**
     * The enum is serialized by name, so a rename changes the value that saved arguments hold.
     */
    IMPORT,
    EXPORT
}
