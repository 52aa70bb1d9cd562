/*
 * Renders one of several small composable pieces, chosen by an integer case index, from one
 * captured value whose type depends on the case. invoke switches on the index and casts the value
 * to what its branch expects, such as SnackbarData, ThingsFilteredInfo, BoxScope or AddItemType. A
 * mismatched pairing of index and value fails with a ClassCastException when composed. Indexes 0
 * to 10 each have their own branch, and any other index falls through to the add-item label
 * branch.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

import app.data.basicColors
import app.ui.ErrorMessage
import app.ui2.AddItemType
import app.util.ItemCount
import app.util.clickableRipple

/** The green of the saved mark: the tag palette's green. */
private val SavedColor = basicColors[3]

class ThingListScreenLambda(caseIndex: Int, @JvmField val capturedX: Any?) {
    /**
     * The index is fixed when the object is constructed; for example, 3 renders the snackbar
     * message, and 11 or -1 reach the else branch.
     */
    @JvmField
    val caseIndex: Int

    init {
        this.caseIndex = caseIndex
    }

    /**
     * The compiled form's changed flags are gone; Compose skips and restarts the body itself.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // This is the default label for case 6 and the else branch. Those branches overwrite it
        // only for their other choices, so it has to be set before the when.
        var textRes = 2131952003
        val modifier = Modifier
        when (caseIndex) {
            0 -> {
                // Draws only the icon, tinted by calling the captured colours' icon slot with the
                // current composer, in the same way color() does in ThingActionButtons.
                Icon(
                    painterResource(2131165398),
                    null,
                    tint = (capturedX as OutlinedButtonColors).iconColor.invoke(currentComposer, 0) as Color,
                )
            }

            1 -> {
                Column(modifier) {
                    Spacer(modifier.height(24.dp))
                    // A null progress becomes 0f in the remembered provider; for example, null
                    // draws an empty bar and 0.4f fills 40%. Keying on progress creates a new
                    // lambda whenever the value changes.
                    val progress = capturedX as Float?
                    val progressProvider = remember(progress) { { progress ?: 0f } }
                    LinearProgressIndicator(progressProvider)
                }
            }

            2 -> {
                // The 16.dp vertical padding comes before the clip and the click, so it stays
                // outside the rounded tappable area; the 8.dp padding added afterwards lies inside
                // that area.
                val clipped = modifier.padding(vertical = 16.dp).clip(MaterialTheme.shapes.medium)
                // Because remember has no keys here, the setter is created once for this call
                // site, and a later capturedX at the same spot does not replace it.
                val onOpen = remember { MutableStateSetter(capturedX as MutableState<Any?>, 6) }
                val clickable = clipped.clickableRipple { onOpen() }
                val spacing = 8.dp
                val padded = clickable.padding(spacing, spacing)
                Row(padded, Arrangement.Center, Alignment.CenterVertically) {
                    Icon(Icons.Filled.Info, "Open")
                    Spacer(modifier.width(spacing))
                    val textModifier = modifier.alpha(0.9f)
                    val text = stringResource(2131951724)
                    val textColor = MaterialTheme.colorScheme.onSurface
                    val textStyle = MaterialTheme.typography.labelLarge
                    Text(text, textModifier, textColor, textAlign = TextAlign.Justify, style = textStyle)
                }
            }

            3 -> {
                // A snackbar's message, shown as an error (as signInSnackbar shows it).
                ErrorMessage((capturedX as SnackbarData).visuals.message)
            }

            4 -> {
                // With no current thing, the plain message is shown; otherwise the thing's name is
                // passed as the format argument of the second string.
                val state = capturedX as ThingsFilteredInfo
                val text: String
                if (state.currentThingItem == null) {
                    text = stringResource(2131952048)
                } else {
                    text = LocalContext.current.getString(2131952049, state.currentThingItem!!.name)
                }
                Text(text)
            }

            5 -> {
                val rowModifier = modifier.padding(start = 24.dp).fillMaxWidth(1.0f)
                val alignment = Alignment.CenterStart
                // align can only be called in a BoxScope, so capturedX must be the scope of the
                // enclosing Box. The row is placed at the start, vertically centred, inset by
                // 24.dp and stretched to full width.
                val aligned = with(capturedX as BoxScope) { rowModifier.align(alignment) }
                Row(aligned, verticalAlignment = Alignment.CenterVertically) {
                    val tint = SavedColor
                    Icon(Icons.Filled.Check, null, tint = tint)
                    Spacer(modifier.width(8.dp))
                    Text(stringResource(2131952027), color = tint, style = MaterialTheme.typography.labelLarge)
                }
            }

            6 -> {
                // The marquee lets a label that is wider than its slot scroll, and the 0.5 alpha
                // dims it.
                val textModifier = modifier.alpha(0.5f).basicMarquee()
                // Thing keeps the default label and Storage switches to the second label.
                if (capturedX as AddItemType == AddItemType.Storage) {
                    textRes = 2131952002
                }
                Text(stringResource(textRes), textModifier)
            }

            7 -> {
                val colors = MaterialTheme.colorScheme
                // The 65% surface fill is always rectangular; the captured Shape only shapes the
                // 2.dp secondary border.
                Box(
                    modifier.fillMaxSize()
                        .background(colors.surface.copy(alpha = 0.65f), RectangleShape)
                        .border(2.dp, colors.secondary, capturedX as Shape),
                )
            }

            8 -> {
                SnackbarHost(capturedX as SnackbarHostState)
            }

            9 -> {
                // Shows how many things passed the filter; for example, three filtered things show
                // 3.
                ItemCount((capturedX as ThingsFilteredInfo).filteredThings.size, modifier)
            }

            10 -> {
                val name = (capturedX as PathItem).name
                val textStyle = MaterialTheme.typography.bodyMedium
                // The name is kept to one line, so longer path names are cut at the first line.
                Text(name, color = MaterialTheme.colorScheme.onPrimaryContainer, maxLines = 1, style = textStyle)
            }

            else -> {
                val textModifier = modifier.alpha(0.5f).basicMarquee()
                val option = capturedX as AddItemType?
                // A missing option falls back to the third label.
                when (option?.ordinal) {
                    0 -> {}
                    1 -> textRes = 2131952002
                    else -> textRes = 2131951727
                }
                Text(stringResource(textRes), textModifier)
            }
        }
    }
}
