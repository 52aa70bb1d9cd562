package app.thinglist.flow

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import app.events.ScrollToIndex
import androidx.compose.runtime.State
import app.messages.ListError
import app.state.updateData
import app.ui2.AddItemType
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.FlowCollector
import message.ErrorMessage

/**
 * Collects what the list screen reads from its state (through app.ui.compose.MutableStateSetter),
 * chosen by [kind]:
 * - kind 7 gets the state's errors: each list error is shown in the snackbar in turn and then
 *   leaves the state, as the list screen does with them;
 * - kind 8 gets the advanced add/edit flag: once it is set, the add/edit screen opens for the
 *   thing being edited (or a new one of the add bar's type) and the flag is cleared, so the screen
 *   opens once;
 * - kind 12 gets the state's user messages: a scroll request scrolls the list (a negative index,
 *   a thing not among the filtered ones, is skipped) and leaves the state; other messages are
 *   left to their own handlers.
 */
class ThingListStateCollector private constructor(
    private val kind: Int,
    private val viewModel: ThingListViewModel,
    private val first: Any?,
    private val second: Any?,
) : FlowCollector<Any?> {

    /** Kind 7: shows the errors in [snackbarHostState], with texts from [context]. */
    constructor(snackbarHostState: SnackbarHostState, context: Context, viewModel: ThingListViewModel, kind: Int) :
        this(kind, viewModel, snackbarHostState, context)

    /** Kind 8: [openAddEdit] opens the add/edit screen for an item type; [uiState] is the list's state. */
    constructor(viewModel: ThingListViewModel, openAddEdit: (Any?) -> Unit, uiState: State<*>, kind: Int) :
        this(kind, viewModel, openAddEdit, uiState)

    /** Kind 12: scrolls [listState] as the list's scroll requests ask. */
    constructor(listState: LazyListState, viewModel: ThingListViewModel, kind: Int) :
        this(kind, viewModel, listState, null)

    /**
     * Each kind casts first, second and value to what its constructor stored. A value of another
     * kind's shape fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind other than 7, 8 or 12 throws on the first emit, not at construction.
        when (kind) {
            7 -> {
                val hostState = first as SnackbarHostState
                val context = second as Context
                // Entries that are not ListError get no snackbar, but they are still marked shown
                // below, so none stays in the state.
                for (error in value as List<*>) {
                    // Suspends while the snackbar shows, so the errors come one after another.
                    if (error is ListError) hostState.showSnackbar(context.getString(error.textRes))
                    // This runs after the snackbar ends, so an error leaves the state only once it
                    // has been shown.
                    viewModel.onErrorShown(error as ErrorMessage)
                }
            }
            8 -> {
                // A false value does nothing, so clearing the flag below, which emits false again,
                // doesn't reopen the screen.
                if (value as Boolean) {
                    // The data comes from the current state at emit time, not from the value that
                    // triggered this.
                    val data = (second as State<*>).value.let { (it as UiState<*>).data as ThingListData }
                    // The thing being edited tells its own type; else the add bar's type holds.
                    val type = data.thingToEdit?.let { if (it.isStorage) AddItemType.Storage else AddItemType.Thing }
                        ?: data.addItemType ?: AddItemType.Thing
                    (first as (Any?) -> Unit)(type)
                    // The form takes the edit over, so the add bar no longer holds it
                    viewModel.uiState.updateData(null) { it.copy(showAdvanceAddEditThing = false, thingToEdit = null) }
                }
            }
            12 -> {
                for (event in value as List<*>) {
                    if (event is ScrollToIndex) {
                        // A negative index is still marked shown, so it is dropped and never
                        // retried.
                        if (event.index >= 0) (first as LazyListState).scrollToItem(event.index)
                        // Only scroll requests are marked shown here. Every other message stays
                        // for its own collector.
                        viewModel.onMessageShown(event)
                    }
                }
            }
            else -> throw IllegalArgumentException("No state collector of kind $kind")
        }
    }
}
