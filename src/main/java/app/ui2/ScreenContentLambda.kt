package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

/**
 * What the entry form's sheet shows while the form saves (app.lorririx.LorriRixBottomSheetContent):
 * a progress indicator in the middle of the sheet. It is built with the sheet's view-model store
 * owner, the form's state and its view model, as the sheet's generated content lambda was; the
 * indicator needs none of them.
 */
class ScreenContentLambda(
    val owner: ViewModelStoreOwner,
    val state: State<*>,
    val viewModel: LorriRixViewModel,
    val kind: Int,
) {
    /**
     * The owner, state, viewModel, kind and the animation scope are kept only to match how the
     * sheet calls this lambda. The content reads none of them.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The 32 dp padding on every side gives the sheet its height while the indicator shows.
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
