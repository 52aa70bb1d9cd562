/*
 * Starts a new SummaryStateCollector each time the owner's view reaches STARTED and cancels it
 * when the view stops, so summaries are updated only while the screen is visible.
 */
package app.preferences.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment

class SummaryLifecycleLauncher(
    private val owner: PreferencesFragment,
    private val collectorFragment: PreferencesFragment
) {
    suspend operator fun invoke() {
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SummaryStateCollector(collectorFragment).invoke(this)
        }
    }
}
