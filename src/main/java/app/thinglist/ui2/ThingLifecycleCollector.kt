/*
 * Collects the list view model's UI state only while the fragment's view is at least STARTED, and
 * restarts collection when the view starts again. For each state it shows the activity's loading
 * overlay during loading or copying, hides the keyboard for a HideKeyboard event, and removes each
 * handled message unless it is persistent. collectLatest drops work on an older state once a newer
 * one arrives.
 */
package app.thinglist.ui2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import utils.findMainActivity
import app.state.removeMessage
import utils.setLoadingOverlay
import app.messages.HideKeyboard
import app.messages.NoActionEvent
import app.messages.PersistentMessage
import app.messages.ScreenEvent
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import kotlinx.coroutines.flow.collectLatest

internal class ThingLifecycleCollector(
    private val fragment: ThingListFragment,
    private val target: ThingListFragment,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The lifecycle comes from fragment while the state and views come from target, so
        // collection is tied to the view's lifecycle, not to the fragment instance.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            target.viewModel.uiStateFlow.collectLatest { state ->
                target.findMainActivity()
                    ?.setLoadingOverlay(state.loading || (state.data as ThingListData).copying, false)
                // Shown messages are removed from the state, except persistent ones.
                state.userMessages.forEach { message ->
                    when (message as? ScreenEvent) { HideKeyboard -> run {
                        // context!! throws if the fragment is detached when the event arrives.
                        val manager = target.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Messages that are not screen events, and NoActionEvent, trigger nothing
                        // here but are still removed unless persistent.
                        manager.hideSoftInputFromWindow(target.view?.windowToken, 0)
                    }; NoActionEvent -> Unit; else -> Unit }; if (message !is PersistentMessage) target.viewModel.uiState.removeMessage(message)
                }
            }
        }
    }
}
