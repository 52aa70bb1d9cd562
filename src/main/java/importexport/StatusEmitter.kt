/*
 * Emits a path into the backup-URI flow that ImportStatusCollector shows as status text.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel

class StatusEmitter(private val model: ImportExportViewModel) {

    suspend operator fun invoke(path: String) {
        model.mutableBackupUri.emit(path)
    }
}
