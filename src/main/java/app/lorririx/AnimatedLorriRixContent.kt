/*
 * Builds the LorriRix entry screen shown inside an AnimatedVisibility block. It pads the given
 * modifier and passes both view models to LorriRixScreen. It also passes a scanner callback and an
 * actions object whose close handler wraps the coroutine scope, sheet state and dismiss callback
 * in a SheetStateAction.
 */
package app.lorririx

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope as ActionResolver
import app.util.LorriRixScreen
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class AnimatedLorriRixContent(
    val modifier: Modifier,
    val tagSelectorViewModel: TagSelectorViewModel,
    val lorriRixViewModel: LorriRixViewModel,
    val onEvent: ActionResolver,
    val navigator: SheetState,
    val dispatchAction: () -> Unit,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        val modifier = this.modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
        // Each scanner result goes to a new SetLoadingCallback built with 0 as its second
        // argument, which is invoked at once; onThingSaved does nothing.
        LorriRixScreen(
            tagSelectorViewModel,
            lorriRixViewModel,
            LorriRixScanner { SetLoadingCallback(it, 0)() },
            modifier,
            LorriRixActions(onThingSaved = {}, onClose = SheetStateAction(onEvent, navigator, dispatchAction)),
        )
    }
}
