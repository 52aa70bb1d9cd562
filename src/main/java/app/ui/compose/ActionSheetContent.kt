package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.SnackbarView

// Re-invokes the snackbar content with the captured arguments on recomposition.
class ActionSheetContent(
    val modifier: Modifier,
    val options: List<*>,
    val onCloseClicked: () -> Unit,
    val onActionClicked: () -> Unit,
    val enabled: Boolean,
    val flags: Int,
    val shape: a0.k0_2,
    val colors: Function1<*, *>,
    val typography: Function3<*, *, *, *>,
    val elevation: Float,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored; recomposition always uses the flags captured at
     * construction.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of changedFlags forces SnackbarContent to recompose rather than skip;
        // defaultFlags passes through unchanged.
        SnackbarView.SnackbarContent(
            modifier, options, onCloseClicked, onActionClicked,
            enabled, flags, shape, colors, typography, elevation,
            composer, updateChangedFlags(changedFlags or 1), defaultFlags
        )
    }
}
