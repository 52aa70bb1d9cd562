/*
 * Starts UI-state collection each time the dialog's view lifecycle reaches STARTED and cancels it
 * when the lifecycle drops below that state. The call suspends until that lifecycle is destroyed,
 * and viewLifecycleOwner throws when no view exists.
 */
package importexport

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleStateLauncher(
    private val fragment: ImportExportDialog,
    private val dialog: ImportExportDialog
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { ImportStateCollector(dialog).invoke(this) }
        )
    }
}
