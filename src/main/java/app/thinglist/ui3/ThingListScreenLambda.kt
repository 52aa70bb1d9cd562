package app.thinglist.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.thinglist.ui2.ThingListCallbacks
import app.thinglist.ui2.ThingListMenuAction
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * Captures every argument of one thingListScreen call so Compose can replay it when the scope
 * restarts. The two changed words hold the per-parameter change bits of that original call.
 */
class ThingListScreenLambda(
    private val viewModel: ThingListViewModel,
    private val searchState: ThingListCallbacks,
    private val selectState: ThingListCallbacks,
    private val optionsMenu: ThingListMenuAction,
    private val onHomeClick: ThingListMenuAction,
    private val onItemSelect: ThingListMenuAction,
    private val onSortClick: ThingListMenuAction,
    private val onMoveClick: ThingListMenuAction,
    private val onCancelMove: ThingListMenuAction,
    private val onImageClick: ThingListMenuAction,
    private val onImageLongClick: ThingListMenuAction,
    private val onAddClick: ThingListMenuAction,
    private val onQueryChange: ThingListCallbacks,
    private val sortState: Modifier,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored. Change state comes only from the captured words, so a
     * replay rechecks parameters the same way the first call did.
     */
    override fun invoke(composer: Composer, force: Int) {
            // Setting bit 1 in the first word marks the replay as forced, so the scope recomposes
            // even if no parameter changed. updateChangedFlags rewrites the remaining bits for
            // reuse. Arguments stay in declaration order because the bit positions follow it.
            thingListScreen(viewModel = viewModel, searchState = searchState, selectState = selectState, optionsMenu = optionsMenu, onHomeClick = onHomeClick, onItemSelect = onItemSelect, onSortClick = onSortClick, onMoveClick = onMoveClick, onCancelMove = onCancelMove, onImageClick = onImageClick, onImageLongClick = onImageLongClick, onAddClick = onAddClick, onQueryChange = onQueryChange, sortState = sortState, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
        return Unit
    }

}
