/*
 * Marks a thing as the one being edited for three seconds. It clears and then sets
 * editingThingState to the id, selects the thing itself or its parent when not visible, and
 * finally clears the mark.
 */
package app.thinglist.ui2

import app.continuation.ThingListFilterFunction
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST") // the handler is called with the job's Throwable only
internal class TemporaryHighlight(
    private val model: ThingListViewModel,
    private val visible: Boolean,
    private val id: Long,
    private val parentId: Long?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        model.editingThingState.update { null }
        model.editingThingState.update { id }
        // When the selection job completes, its Throwable, or null, goes to a
        // ThingListFilterFunction built with this id and the model.
        model.selectThing(if (visible) id else parentId).invokeOnCompletion(
            ThingListFilterFunction(
                3,
                id,
                model,
            ) as (Throwable?) -> Unit,
        )
        // Keep the highlight for three seconds, then clear it.
        delay(3000L)
        // Runs after the delay even if the selection job is still going, since nothing here waits
        // for it.
        model.editingThingState.update { null }
    }
}
