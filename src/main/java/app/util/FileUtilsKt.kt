/*
 * Recursive file-tree helpers that empty an existing directory by recreating it and add up the
 * byte sizes of every file beneath a path.
 */
package app.util

import java.io.File

fun File.recreateDirectory() {
    if(this.isDirectory) {
        this.deleteRecursively()
        this.mkdir()
    }
}

fun directorySize(file: File): Long {
    if (file.isDirectory) {
        var result: Long = 0L
        for (child in file.listFiles() ?: emptyArray())
            result += directorySize(child)
        return result
    }
    return file.length()
}
