/*
 * Packs two click actions into one function object, chosen by kind. Kind 0, set by the tag-picker
 * constructor, reports the current TagSelectorState selection to tagsSelected, then launches a
 * coroutine that hides the sheet and calls callback. Kind 1, set by the list constructor, launches
 * ScrollToAddedThingSuspend with the list state, UI state, filter info and callback. Because each
 * public constructor fixes the kind, the untyped fields always hold the types its branch casts to.
 */
package app.tags.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.thinglist.ui3.ScrollToAddedThingSuspend
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class SheetActionLambda private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val argument: Any?,
    private val state: Any?,
    private val sheetStateOrInfo: Any?,
    private val callback: () -> Unit
) : () -> Unit {

    constructor(
        scope: CoroutineScope,
        dataStore: LazyListState,
        state: UiState<*>,
        filteredInfo: ThingsFilteredInfo,
        callback: () -> Unit
    ) : this(1, scope, dataStore, state, filteredInfo, callback)

    constructor(
        tagsSelected: (Set<Long>) -> Unit,
        scope: CoroutineScope,
        stateHolder: MutableState<*>,
        sheetState: SheetState,
        callback: () -> Unit
    ) : this(0, scope, tagsSelected, stateHolder, sheetState, callback)

    override fun invoke() {
        // Every kind other than 0 takes the list branch, and a cast throws ClassCastException if
        // the fields don't match that branch.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tagsSelected = argument as (Set<Long>) -> Unit
                val stateHolder = state as MutableState<*>
                val sheetState = sheetStateOrInfo as SheetState
                // The selection is delivered synchronously, before the hide coroutine starts. This
                // cast throws if the holder's value is not a TagSelectorState.
                tagsSelected(((stateHolder.value as TagSelectorState).selection))
                scope.launch {
                    HideSheetCoroutine(sheetState, callback)
                }
                Unit
            }
            else -> {
                val dataStore = argument as LazyListState
                val scrollState = state as UiState<*>
                val filteredInfo = sheetStateOrInfo as ThingsFilteredInfo
                scope.launch {
                    ScrollToAddedThingSuspend(dataStore, scrollState, filteredInfo, callback).run()
                }
                Unit
            }
        }
    }
}
