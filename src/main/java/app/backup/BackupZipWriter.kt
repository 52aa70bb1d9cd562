/*
 * Serializes the Backup to JSON with Gson and writes it as the first zip entry, named backup.txt,
 * in the given file. Unless photos are excluded, it then adds every file in the exporter's images
 * directory as its own entry and emits a numbered progress message for each one. The use block
 * closes the archive before the file is returned.
 */
package app.backup

import com.google.gson.Gson
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.Backup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BackupZipWriter(
    private val backup: Backup,
    private val file: File,
    private val skipIds: List<Int>,
    private val repository: BackupExporter
) {

    suspend fun write(scope: CoroutineScope): File {
        val jsonString = Gson().toJson(backup, Backup::class.java)

        ZipOutputStream(FileOutputStream(file)).use { zip ->
            val jsonString = jsonString.toByteArray(Charsets.UTF_8)
            zip.putNextEntry(ZipEntry("backup.txt"))
            zip.write(jsonString)

            // Id 0 in the list means item photos are left out of the backup
            val shouldHaveThingsImages = !skipIds.contains(0)
            if (shouldHaveThingsImages) {
                // listFiles gives null if the directory is missing or unreadable; returning here
                // still closes the archive through use, so only the JSON entry is written.
                val thingImages = repository.imagesDirectory.listFiles() ?: return file
                var i = 1
                thingImages.forEach {
                    if (!scope.isActive) {
                        repository.clearBackups()
                    }

                    repository.progressMutableFlow.emit(repository.application.getString(R.string.settings_backup_exporting_images_count, i))
                    i++

                    zip.putNextEntry(ZipEntry(it.name))
                    zip.write(it.readBytes())
                }
            }
        }

        return file
    }
}
