package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.thinglist.state.MenuOption
import app.util.SnackbarContent

// Re-invokes the snackbar content with the captured arguments on recomposition.
class ActionSheetContent(
    val modifier: Modifier,
    val options: List<MenuOption>,
    val onCloseClicked: () -> Unit,
    val onActionClicked: () -> Unit,
    val enabled: Boolean,
    val flags: Int,
    val shape: PaddingValues,
    val colors: (MenuOption) -> Unit,
    val typography: @Composable BoxScope.() -> Unit,
    val elevation: Dp,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored; recomposition always uses the flags captured at
     * construction.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of changedFlags forces SnackbarContent to recompose rather than skip;
        // every argument is passed as captured, so defaultFlags is not needed.
        composableLambdaInstance(0, true, @Composable {
        SnackbarContent(
            modifier, options, onCloseClicked, onActionClicked,
            enabled, flags, shape, colors, typography, elevation,
        ) }).invoke(composer, changedFlags or 1)
    }
}
