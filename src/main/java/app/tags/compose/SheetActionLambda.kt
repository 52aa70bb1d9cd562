package app.tags.compose

import app.thinglist.ui3.ScrollToAddedThingSuspend
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q0.o2_2
import t0.U_2

/**
 * One callable for two sheet actions; kind selects how the untyped fields are cast back.
 */
class SheetActionLambda private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val argument: Any?,
    private val state: Any?,
    private val sheetStateOrInfo: Any?,
    private val callback: () -> Unit
) : () -> Unit {

    /**
     * Kind 1: scrolls to the newly added thing.
     */
    constructor(
        scope: CoroutineScope,
        dataStore: b0.x,
        state: UiState,
        filteredInfo: ThingsFilteredInfo,
        callback: () -> Unit
    ) : this(1, scope, dataStore, state, filteredInfo, callback)

    /**
     * Kind 0: hands the selected tags back, then hides the sheet.
     */
    constructor(
        tagsSelected: (Set<Long>) -> Unit,
        scope: CoroutineScope,
        stateHolder: U_2<*>,
        sheetState: o2_2,
        callback: () -> Unit
    ) : this(0, scope, tagsSelected, stateHolder, sheetState, callback)

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tagsSelected = argument as (Set<Long>) -> Unit
                val stateHolder = state as U_2<*>
                val sheetState = sheetStateOrInfo as o2_2
                // The selection is reported synchronously, before the sheet starts hiding.
                tagsSelected(((stateHolder.value as TagSelectorState).selection))
                // Hiding suspends, so it is launched in the given scope rather than run inline.
                scope.launch {
                    HideSheetCoroutine(sheetState, callback)
                }
                Unit
            }
            else -> {
                val dataStore = argument as b0.x
                val scrollState = state as UiState
                val filteredInfo = sheetStateOrInfo as ThingsFilteredInfo
                scope.launch {
                    ScrollToAddedThingSuspend(dataStore, scrollState, filteredInfo, callback)
                }
                Unit
            }
        }
    }
}
