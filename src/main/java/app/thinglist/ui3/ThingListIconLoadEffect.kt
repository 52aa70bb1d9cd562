/*
 * Watches uiStateFlow through a snapshot flow and passes each emission to a
 * ThingListStateCollector that holds the snackbar host, the Android context and the view model. It
 * suspends until the coroutine is cancelled.
 */
package app.thinglist.ui3

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.thinglist.flow.ThingListStateCollector
import app.ui.compose.MutableStateSetter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun ThingListIconLoadEffect(uiStateFlow: MutableState<Any?>, snackbarHostState: SnackbarHostState, context: Context, viewModel: ThingListViewModel) {
    snapshotFlow(MutableStateSetter(uiStateFlow, 20))
        .collect(ThingListStateCollector(snackbarHostState, context, viewModel, 7))
}
