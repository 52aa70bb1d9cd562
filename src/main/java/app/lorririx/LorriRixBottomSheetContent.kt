package app.lorririx

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.w_2
import app.compose.Navigator
import app.patrons.DispatchAction
import app.ui2.ScreenContentLambda
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

/**
 * Sheet body that switches between the entry form and the loading content using one loading flag.
 */
class LorriRixBottomSheetContent(
    val stateHolder: t0.U_2,
    val modifier: Modifier,
    val tagSelectorViewModel: TagSelectorViewModel,
    val lorriRixViewModel: LorriRixViewModel,
    val onEvent: ActionResolver,
    val navigator: Navigator,
    val onDismiss: DispatchAction,
    val viewModelStoreOwner: w_2
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        i: Int
    ) {
        // The entry form is shown while not loading; the loading content takes its place otherwise.
        val show = !(stateHolder.value as LorriRixState).loading
        // The form is hidden while loading. Paired with the block below, only one of the two is
        // targeted visible at a time.
        scope.AnimatedVisibility(
            visible = show,
            content = AnimatedLorriRixContent(
                modifier,
                tagSelectorViewModel,
                lorriRixViewModel,
                onEvent,
                navigator,
                onDismiss
            )
        )
        // The opposite flag of the form above. Both reads require the state value to be a
        // LorriRixState, or the cast throws ClassCastException.
        val loadingActive = (stateHolder.value as LorriRixState).loading
        scope.AnimatedVisibility(
            visible = loadingActive,
            modifier = c_2.c,
            content = ScreenContentLambda(
                viewModelStoreOwner,
                stateHolder,
                lorriRixViewModel,
                3
            )
        )
    }
}
