/*
 * The constructor picks one of two roles. Built with a view model, it copies the filter panel's
 * visibility into ThingListData. Built with no argument, it forwards a Boolean to a pointer
 * filter's intercept flag. The value field is public and mutable, so the pointer filter can be set
 * after construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.thinglist.ui2

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.pointer.PointerInteropFilter
import app.thinglist.ui3.filterState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

@OptIn(ExperimentalComposeUiApi::class)
class ThingListUiLambda private constructor(
    var value: Any?,
    private val flag: Int
) : (Any?) -> Any? {

    constructor() : this(null, 1)

    constructor(viewModel: ThingListViewModel) : this(viewModel, 0)

    override fun invoke(param: Any?): Any? {
        when (flag) {
            0 -> {
                val state = param as ThingListData
                // Only the eighteenth value changes, and it is read from filterState at call time.
                return state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    state.component5(), state.component6(), state.component7(), state.component8(),
                    state.component9(), state.component10(), state.component11(), state.component12(),
                    state.component13(), state.component14(), state.component15(), state.component16(),
                    state.component17(),
                    (value as ThingListViewModel).filterState.value.showFilters
                )
            }

            else -> {
                val select = param as Boolean
                val target = value as PointerInteropFilter?
                if (target != null) {
                    target.disallowIntercept = select
                }
                return Unit
            }
        }
    }
}
