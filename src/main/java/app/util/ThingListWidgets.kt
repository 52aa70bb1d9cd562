package app.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import com.veldenex.homeorganizer.R
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.ActionItem
import components.SelectionLayer
import tags.Tag

/** How the small icons of the list (clear, hints) come and go. */
val iconEnterTransition: EnterTransition = fadeIn() + scaleIn()
/**
 * The list's icons all share these two transitions. The fade and the scale run together.
 */
val iconExitTransition: ExitTransition = fadeOut() + scaleOut()

/** Shows [content] over its parent while [showBadge] is set, fading in and out. */
@Composable
fun HighlightBadge(
    showBadge: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // content stays composed through the fade-out and leaves only when the exit animation ends.
    AnimatedVisibility(visible = showBadge, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

/** The small labels under a thing's name: counts and barcodes ([ActionItem]s) and tags. */
@Composable
fun LabelRow(labels: List<Any>, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        for (label in labels) {
            // A label that is neither an ActionItem nor a Tag is skipped and draws nothing.
            when (label) {
                is ActionItem -> Label(label.labelRes, label.description.orEmpty())
                is Tag -> Label(null, label.name)
            }
        }
    }
}

@Composable
private fun Label(icon: Int?, text: String) {
    Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
        Row(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tags pass a null icon and show text only. The text keeps its 2 dp start padding even
            // then.
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(14.dp))
            }
            // The text stays on one line and ends in an ellipsis once it runs out of width.
            Text(
                text = text,
                modifier = Modifier.padding(start = 2.dp),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The back arrow of a bar. */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // AutoMirrored flips the arrow in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/** A tag of a thing, as a small chip with its name. */
@Composable
fun ThingItemChip(tag: Tag, onClick: () -> Unit) {
    // The Surface takes the click and its ripple. A long tag name is cut to one line with an
    // ellipsis.
    Surface(onClick = onClick, shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
        Text(
            text = tag.name,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The number of objects a storage holds, shown over the bottom of its picture; nothing when it
 * holds none or [visible] is off.
 */
@Composable
fun StoredObjectsPreview(count: Int, modifier: Modifier, onClick: () -> Unit, visible: Boolean) {
    // A zero or negative count, or visible off, returns before any Surface is composed.
    if (!visible || count <= 0) return
    // The surface's 0.8 alpha keeps the picture faintly visible under the count.
    Surface(
        onClick = onClick,
        modifier = modifier.padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
    ) {
        // count is passed twice: once to pick the plural form and once as the format argument.
        Text(
            text = pluralStringResource(R.plurals.objects_count, count, count),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Marks a selected card: an outline in the primary colour around it ([SelectionLayer.Outer]) or a
 * light primary tint over its background ([SelectionLayer.Inner]); nothing when not [selected].
 */
@Composable
fun Modifier.highlightWhenSelected(selected: Boolean, layer: SelectionLayer): Modifier {
    // An unselected card gets the modifier back unchanged.
    if (!selected) return this
    val color = MaterialTheme.colorScheme.primary
    return when (layer) {
        // Outer draws a 2 dp border in the medium shape. Inner tints a plain rectangle at 12%
        // alpha, so rounded corners are not clipped.
        SelectionLayer.Outer -> border(2.dp, color, MaterialTheme.shapes.medium)
        SelectionLayer.Inner -> background(color.copy(alpha = 0.12f))
    }
}
