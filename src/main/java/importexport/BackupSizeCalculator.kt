/*
 * Measures the view model's images directory in megabytes and writes the result into its UI state,
 * both as the data's importedFileName and as an OnImagesSizeCalculated message that
 * UiStateRenderer turns into the photos checkbox label.
 */
package importexport

import app.util.directorySize
import com.veldenex.homeorganizer.core.presentation.ImportExportMessage
import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class BackupSizeCalculator(private val model: ImportExportViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val imagesDirectory = model.imagesDirectory
        // A null listing (not a directory, or an I/O error) and an empty listing both give a null
        // size, so no figure is shown.
        val size = if (imagesDirectory.listFiles().isNullOrEmpty()) {
            null
        } else {
            // Bytes are divided by 1024 twice; for example, 1,600,000 bytes is about 1.526 and is
            // formatted as "1.6mb".
            val sizeInMb =
                directorySize(imagesDirectory) / 1024.0f / 1024.0f
            // One decimal place, rounded up
            val decimal = DecimalFormat("#." + "#".repeat(1)).also {
                it.roundingMode = RoundingMode.CEILING
            }
            decimal.format(sizeInMb) + "mb"
        }
        model.mutableUiState.update { currentState ->
            currentState.copy(
                data = currentState.data.copy(
                    importedFileName = size
                ),
                userMessages = currentState.userMessages +
                        ImportExportMessage.OnImagesSizeCalculated(size)
            )
        }
    }
}
