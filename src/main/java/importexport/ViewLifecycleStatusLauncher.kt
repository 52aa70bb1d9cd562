/*
 * Runs ImportStatusCollector only while the dialog's view lifecycle is at least STARTED and
 * restarts it on each return to STARTED. The call suspends until that lifecycle is destroyed, and
 * viewLifecycleOwner throws when no view exists.
 */
package importexport

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleStatusLauncher(
    private val fragment: ImportExportDialog,
    private val dialog: ImportExportDialog
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { ImportStatusCollector(dialog).invoke(this) }
        )
    }
}
