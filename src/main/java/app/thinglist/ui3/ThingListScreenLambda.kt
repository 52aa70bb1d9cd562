package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.thinglist.ui2.ThingListCallbacks
import app.thinglist.ui2.ThingListMenuAction
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * Captures every argument of one thingListScreen call so Compose can replay it when the scope
 * restarts. The two changed words hold the per-parameter change bits of that original call.
 */
internal class ThingListScreenLambda(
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
            // even if no parameter changed; the runtime's lambda hands the word to the screen.
            // Arguments stay in declaration order because the bit positions follow it.
            composableLambdaInstance(0, true, @Composable { ThingListScreens.thingListScreen(viewModel, searchState, selectState, optionsMenu, onHomeClick, onItemSelect, onSortClick, onMoveClick, onCancelMove, onImageClick, onImageLongClick, onAddClick, onQueryChange, sortState) }).invoke(composer, changed or 1)
        return Unit
    }

}
