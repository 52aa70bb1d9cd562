/*
 * Packs several screen callbacks and composable bodies into one class: an integer index picks the
 * branch, and the three untyped slots are cast to whatever that branch expects, so a caller must
 * fill them in the order the branch reads them or the cast fails with ClassCastException. invoke
 * runs the plain actions (color cycling, export or restart, autocomplete pick, tag submit, dismiss
 * and select), while Content draws matching pieces of UI. Content's last branch wires its OK
 * button to a new instance with index 4, so a click lands in invoke's else branch.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.support2.SharedConfigHolderF3
import app.ui.components.VisibleContent
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import scan.BarcodeCameraPreview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.autocomplete.SelectionOption
import app.torratra.TorraTraUiState
import app.tags.compose.TagSelectorState
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

// index selects which of the wrapped screen actions this instance stands for
class ThingListLambda(
    private val action: Any?,
    private val currentItem: Any?,
    private val insertUntilChecked: Any?,
    private val index: Int
) : () -> Unit {

    /**
     * Secondary form for the autocomplete pick: it moves the option into the first slot and the
     * callback into the second, the layout the index 2 branch reads, so the parameter order
     * differs from the slot order.
     */
    constructor(
        onSelectAutoCompleted: (Any?) -> Unit,
        selectionOption: SelectionOption,
        expanded: MutableState<Boolean>
    ) : this(selectionOption, onSelectAutoCompleted, expanded, 2)

    override fun invoke() {
        // Indices 0 to 3 have their own branches; any other value, 4 included, takes the dismiss
        // and select path.
        when (index) {
            0 -> {
                // Cycles to the next color of the list
                val colors = action as List<*>
                val onColorChange = currentItem as (Int) -> Unit
                val selectedIndex = insertUntilChecked as MutableIntState
                // Wraps past the end: with three colors and index 2, (2 + 1) % 3 gives 0, so the
                // first color is picked again; the callback receives the index, not the color.
                selectedIndex.intValue = (selectedIndex.intValue + 1) % colors.size
                onColorChange(selectedIndex.intValue)
            }
            // Delegates to ViewModelActions, which cancels the export or restarts the import
            // depending on the state's advanceMode.
            1 -> ViewModelActions(
                action as TorraTraViewModel,
                currentItem as ImportCloudViewModel,
                insertUntilChecked as MutableState<TorraTraUiState>
            ).invoke()
            2 -> {
                val onSelectAutoCompleted = currentItem as (Any?) -> Unit
                val selectionOption = action as SelectionOption
                val expanded = insertUntilChecked as MutableState<Boolean>
                // The callback gets the option's value, then the menu is closed by setting
                // expanded to false.
                onSelectAutoCompleted(selectionOption.value)
                expanded.value = false
            }
            3 -> {
                val viewModel = action as LorriRixViewModel
                val tagsState = insertUntilChecked as MutableState<TagSelectorState>
                // A null item id is passed through unchanged to prepareSubmit.
                viewModel.prepareSubmit(currentItem as Long?, tagsState.value.selection)
            }
            else -> {
                val onDismiss = action as () -> Unit
                val viewModel = currentItem as ThingListViewModel
                onDismiss()
                viewModel.clearSelection()
                // Selection runs after clearSelection so that the reset does not clear the new
                // selection.
                viewModel.selectThing(insertUntilChecked as Long?)
            }
        }
    }

    // The second R8 piece of this class names the three slots and the index by these names.
    private val capturedX get() = action
    private val capturedY get() = currentItem
    private val capturedZ get() = insertUntilChecked
    private val kind get() = index

    /**
     * Each instance holds up to three captured values and a kind that picks which of five composable
     * bodies invoke runs; the captured slots mean different things per kind.
     *
     * The compiled form's changed flags are gone; Compose skips and restarts the body itself.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Kinds here do not match invoke's indices: each branch reads the slots in its own order,
        // for example kind 0 takes the click handler from the first slot and the colors from the
        // second.
        when (kind) {
            0 -> {
                    val colors = capturedY as OutlinedButtonColors
                    // Each color is a composable lambda, called with the current composer and a
                    // zero argument, and its result is cast to Color.
                    val containerColor = colors.backgroundColor.invoke(currentComposer, 0) as Color
                    val buttonColors = ButtonDefaults.outlinedButtonColors(
                        containerColor,
                        colors.iconColor.invoke(currentComposer, 0) as Color,
                    )
                    val border = BorderStroke(1.dp, colors.borderColor.invoke(currentComposer, 0) as Color)
                    val count = capturedZ as Int?
                    OutlinedButton(capturedX as () -> Unit, colors = buttonColors, border = border) {
                        val tint = colors.iconColor.invoke(currentComposer, 0) as Color
                        Icon(painterResource(2131165398), null, tint = tint)
                        // Then only the icon shows (as ThingActionButtons' outlined button).
                        if (count != null) {
                            // An 8 dp gap separates the icon from the count text, both drawn in
                            // the same tint.
                            Spacer(Modifier.width(8.dp))
                            Text(count.toString(), color = tint)
                        }
                    }
            }

            1 -> {
                    // The action content shows only while the first slot reports enabled and the
                    // second is not busy; false enabled or true busy hides it.
                    val visible = (capturedX as ActionEnabled).enabled && !(capturedY as ActionBusy).busy
                    val onAction = capturedZ as (Any?) -> Unit
                    VisibleContent(visible) {
                        ActionContent(onAction)
                    }
            }

            2 -> {
                    // The flag is read from State here, so a change to it recomposes this branch
                    // and passes the new value to the camera preview.
                    val expanded = (capturedZ as State<Boolean>).value as Boolean
                    val onEvent = capturedY as (Any?) -> Unit
                    BarcodeCameraPreview(capturedX as LifecycleOwner, onEvent, Modifier, expanded)
            }

            3 -> {
                    val modifier = Modifier
                    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                    // The leading spacer's width comes from state and sets the row's indent.
                    Spacer(modifier.width((capturedY as State<Dp>).value))
                    // The rotation angle comes from the third slot's state; alpha 0 hides the
                    // arrow for items that are not storage while keeping its space, so rows stay
                    // aligned.
                    val iconModifier = modifier.rotate(((capturedZ as State<*>).value as Number).toFloat()).alpha(
                        if ((capturedX as ThingItem).isStorage) 1.0f else 0.0f,
                    )
                    // The arrow icon is built once and cached.
                    var arrowIcon = SharedConfigHolderF3.sharedConfig
                    // Only a call that finds the shared holder empty builds the vector; later
                    // calls, from any row, reuse it.
                    if (arrowIcon == null) {
                        // autoMirror makes the arrow flip in right-to-left layouts.
                        val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowRight", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = true)
                        val fillType = PathFillType.NonZero
                        val black = Color.Black
                        val fill = SolidColor(black)
                        // The path traces a filled triangle: from (10,17) up to (15,12), back to
                        // (10,7), then down 10 to its start, a right-pointing arrow in the 24 by
                        // 24 viewport.
                        val pathNodes = arrayListOf(
                            PathNode.MoveTo(10.0f, 17.0f),
                            PathNode.RelativeLineTo(5.0f, -5.0f),
                            PathNode.RelativeLineTo(-5.0f, -5.0f),
                            PathNode.RelativeVerticalTo(10.0f),
                            PathNode.Close,
                        )
                        builder.addPath(pathNodes, fillType, fill = fill)
                        arrowIcon = builder.build()
                        SharedConfigHolderF3.sharedConfig = arrowIcon
                    }
                    Icon(arrowIcon, null, iconModifier)
                    Spacer(modifier.width(3.dp))
                    }
            }

            else -> {
                    // The third slot holds the id to select after dismissal; null is passed on to
                    // selectThing.
                    val selectedId = capturedZ as Long?
                    val onDone = capturedX as () -> Unit
                    val viewModel = capturedY as ThingListViewModel
                    // The click is this instance's own kind 4: onDone, clearSelection, selectThing.
                    TextButton(ThingListLambda(onDone, viewModel, selectedId, 4)) {
                        Text(stringResource(android.R.string.ok))
                    }
            }
        }
    }
}
