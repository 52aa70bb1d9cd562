package app.lorririx

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.Navigator
import app.patrons.DispatchAction
import app.util.LorriRixScreen
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

/**
 * Content lambda for the entry form's AnimatedVisibility. Each invocation rebuilds the screen from
 * the captured view models and callbacks.
 */
class AnimatedLorriRixContent(
    val modifier: Modifier,
    val tagSelectorViewModel: TagSelectorViewModel,
    val lorriRixViewModel: LorriRixViewModel,
    val onEvent: ActionResolver,
    val navigator: Navigator,
    val dispatchAction: DispatchAction,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        i: Int,
    ) {
        // Adds 24dp of horizontal and 16dp of bottom inset after any padding already on the passed
        // modifier.
        val modifier = this.modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
        LorriRixScreen(
            tagSelectorViewModel,
            lorriRixViewModel,
            SetLoadingCallback(lorriRixViewModel, 0),
            modifier,
            SheetStateAction(onEvent, navigator, dispatchAction, 1),
            composer,
            0x48
        )
    }
}
