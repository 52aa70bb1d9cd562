/*
 * Turns one UI callback into a view model change, with the kind chosen at construction picking the
 * action. Kinds 0 and 1 return a changed ThingListData for use as an update function. The other
 * kinds act on the view model's flows or uiState and return Unit. Each kind casts the param to its
 * own type, so a wrong type throws ClassCastException.
 */
package app.thinglist.ui2

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.ui2.AddItemType
import app.util.Launcher
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import events.AddThingEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tags.Tag

class ThingListLambda(
    private val viewModel: ThingListViewModel,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val data = param as ThingListData
                // The fifth value becomes the current selected ids with nulls dropped, read at
                // call time.
                return data.copy(
                    data.component1(), data.component2(), data.component3(), data.component4(),
                    viewModel.selectedThingIds.value.filterNotNull()
                )
            }
            1 -> {
                // Writes the twenty-first value; copy keeps the later ones.
                val data = param as ThingListData
                // Flag is set only on devices below API level 28
                return data.copy(
                    data.component1(), data.component2(), data.component3(), data.component4(),
                    data.component5(), data.component6(), data.component7(), data.component8(),
                    data.component9(), data.component10(), data.component11(), data.component12(),
                    data.component13(), data.component14(), data.component15(), data.component16(),
                    data.component17(), data.component18(), data.component19(), data.component20(),
                    Build.VERSION.SDK_INT < 28
                )
            }
            2 -> {
                val value = param as Boolean
                // ThingFlagLambda id 0 puts the Boolean into the ninth value.
                Launcher.updateData(viewModel.uiState, null, ThingFlagLambda(0, value))
                return Unit
            }
            3 -> {
                val tag = param as Tag
                // Removing an id that is not in the set leaves the set unchanged.
                viewModel.selectedTagIds.update { it - tag.id }
                return Unit
            }
            4 -> {
                val tags = param as List<Tag>
                // Replaces the whole selection; duplicate tags collapse into one id.
                val set = tags.map { it.id }.toSet()
                viewModel.selectedTagIds.update { set }
                return Unit
            }
            5 -> {
                val query = param as String
                viewModel.searchQuery.update { query }
                return Unit
            }
            6 -> {
                val tags = param as List<Tag>
                val set = tags.map { it.id }.toSet()
                // Runs in viewModelScope on the view model's dispatcher. The work is cancelled
                // when that scope ends, and this call returns before the work finishes.
                viewModel.viewModelScope.launch(viewModel.dispatcher) { processSelection(viewModel, set) }
                return Unit
            }
            7 -> {
                val tagsLeft = param as List<Tag>
                val set = tagsLeft.map { it.id }.toSet()
                // Works like kind 6, except that the coroutine body is a RemainingTagsTask.
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = RemainingTagsTask(viewModel, set))
                return Unit
            }
            8 -> {
                val item = param as ThingItem
                viewModel.restartLoading(item.id, item.parentId, item.visuallyStorage)
                return Unit
            }
            9 -> {
                val itemType = param as AddItemType
                val uiState = viewModel.uiState
                // With advanced add/edit on, only the state is updated. Otherwise the state is
                // updated and AddThingEvent is sent. Each path passes its own ThingTypeLambda
                // kind.
                if (uiState.value.data.advanceAddEditThing) {
                    Launcher.updateData(uiState, null, ThingTypeLambda(itemType, 0))
                } else {
                    Launcher.updateDataAndSend(uiState, ThingTypeLambda(itemType, 1), AddThingEvent)
                }
                return Unit
            }
            10 -> {
                val item = param as ThingItem
                val id = item.id
                // Closes the search bar and the add panel before the selection becomes only this
                // item's id.
                Launcher.updateData(viewModel.uiState, null) { data: ThingListData -> data.copy(isSearchbarActive = false, showAddThing = false) }
                viewModel.selectedThingIds.update { listOf(id) }
                return Unit
            }
            11 -> {
                val text = param as String
                // Kind 11 and the remaining kinds differ only in the TextUpdateLambda kind they
                // pass.
                Launcher.updateData(viewModel.uiState, null, TextUpdateLambda(text, 1))
                return Unit
            }
            else -> {
                val text = param as String
                Launcher.updateData(viewModel.uiState, null, TextUpdateLambda(text, 0))
                return Unit
            }
        }
    }
}
