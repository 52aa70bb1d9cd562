/*
 * Fills a bottom sheet column with two animated sections chosen by the loading flag in
 * stateHolder. The entry screen from AnimatedLorriRixContent shows while not loading, and a
 * full-width ScreenContentLambda shows while loading. Each section animates on its own, so during
 * a switch one may fade out while the other fades in. The coroutine scope, sheet state and
 * onDismiss pass through to the entry screen's close action.
 */
package app.lorririx

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope as ActionResolver
import app.lorririx.LorriRixUiState as LorriRixState
import app.ui2.ScreenContentLambda
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class LorriRixBottomSheetContent(
    val stateHolder: androidx.compose.runtime.State<*>,
    val modifier: Modifier,
    val tagSelectorViewModel: TagSelectorViewModel,
    val lorriRixViewModel: LorriRixViewModel,
    val onEvent: ActionResolver,
    val navigator: SheetState,
    val onDismiss: () -> Unit,
    val viewModelStoreOwner: ViewModelStoreOwner
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // The entry form is shown while not loading; the loading content takes its place otherwise.
        val show = !(stateHolder.value as LorriRixState).loading
        // Reading stateHolder.value during composition subscribes this composable, so a change in
        // loading recomposes it and flips both sections together.
        scope.AnimatedVisibility(
            visible = show,
            content = { AnimatedLorriRixContent(
                modifier,
                tagSelectorViewModel,
                lorriRixViewModel,
                onEvent,
                navigator,
                onDismiss
            )(this) }
        )
        // The opposite flag of the form above. Both reads require the state value to be a
        // LorriRixState, or the cast throws ClassCastException.
        val loadingActive = (stateHolder.value as LorriRixState).loading
        // The loading section gets the view model store owner, the state holder, the view model
        // and the fixed value 3.
        scope.AnimatedVisibility(
            visible = loadingActive,
            modifier = Modifier.fillMaxWidth(),
            content = { ScreenContentLambda(
                viewModelStoreOwner,
                stateHolder,
                lorriRixViewModel,
                3
            )(this) }
        )
    }
}
