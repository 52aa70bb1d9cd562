/*
 * Builds a shared tappable, rounded list frame and two entries that use it: a fixed-width icon
 * button and a row for a path item. ThingItemFrame draws the shadow, border and fill in one
 * rounded shape and clips to it, so the ripple stays inside the corners. It then insets the
 * content by the given padding. The border and fill colours swap with the selected flag.
 * ThingActionButton and PathItemRow only choose the size, padding, elevation and selection they
 * pass in, and put an icon, plus a title for the path row, inside.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val IconBoxSize = 40.dp
private val FrameSpacingSmall = 6.dp
private val FrameSpacingMedium = 8.dp
/**
 * Also used as the frame's corner radius, so frames have 8.dp corners.
 */
private val SpacingDefault = FrameSpacingMedium
private val RowHeight = 36.dp
private val BorderWidth = 1.dp

// --- ThingItem frame ---

@Composable
fun ThingItemFrame(
    modifier: Modifier,
    selected: Boolean,
    padding: Dp = FrameSpacingMedium,
    elevation: Dp = 0.dp,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // One shape instance feeds shadow, border, background and clip, so all four share the same
    // corners.
    val shape = RoundedCornerShape(SpacingDefault)
    // When unselected, the border uses secondaryContainer, which is the fill a selected frame
    // gets, so selection swaps the two roles.
    val borderColor = if (selected) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.secondaryContainer
    val backgroundColor = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.background
    val rippleColor = MaterialTheme.colorScheme.onSurface
    // Keyed on onClick, so the wrapper lambda is kept across recompositions until a different
    // onClick instance arrives.
    val clickAction = remember(onClick) { { onClick() } }
    // Modifier order matters. The shadow comes before clip so it is not cut off. Clip comes before
    // clickable so the ripple is bounded by the rounded shape. Padding comes last, so the inset
    // area is still coloured and clickable.
    Box(
        modifier = modifier
            .shadow(elevation, shape)
            .border(BorderWidth, borderColor, shape)
            .background(backgroundColor, shape)
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = ripple(color = rippleColor),
                onClick = clickAction
            )
            .padding(padding),
        contentAlignment = Alignment.Center,
        content = content
    )
}

// --- ThingActionButton ---

@Composable
fun ThingActionButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    elevation: Dp
) {
    // The width is fixed at 40.dp and only the height may grow. With 6.dp padding on each side, 40
    // - 12 = 28.dp is left for the icon's width.
    ThingItemFrame(
        modifier = modifier
            .width(IconBoxSize)
            .heightIn(min = IconBoxSize),
        selected = selected,
        padding = FrameSpacingSmall,
        elevation = elevation,
        onClick = onClick
    ) {
        // A null contentDescription means accessibility services skip this icon.
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(id = 2131165405),
            contentDescription = null
        )
    }
}

// --- PathItem implementation ---

@Composable
fun PathItemRow(
    item: PathItem,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The row shows as selected exactly when item.isLastChild() is true. Because the default 8.dp
    // padding sits inside, the 36.dp row content makes the frame at least 36 + 16 = 52.dp tall.
    ThingItemFrame(
        modifier = modifier.heightIn(min = RowHeight),
        selected = item.isLastChild(),
        onClick = onClick
    ) {
        Row(
            modifier = Modifier.height(RowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box asks for 40.dp square, but the row's fixed 36.dp height caps its height.
            Box(modifier = Modifier.size(IconBoxSize)) {
                // The item's hasChildrenItems() result selects the link drawable or the link-off
                // drawable. Both icons carry the title as their accessibility label.
                if (item.hasChildrenItems()) {
                    androidx.compose.material3.Icon(
                        painter = androidx.compose.ui.res.painterResource(
                            id = com.veldenex.homeorganizer.R.drawable.ic_sharp_link_24
                        ),
                        contentDescription = item.title,
                        modifier = Modifier.size(IconBoxSize)
                    )
                } else {
                    androidx.compose.material3.Icon(
                        painter = androidx.compose.ui.res.painterResource(
                            id = com.veldenex.homeorganizer.R.drawable.ic_sharp_link_off_24
                        ),
                        contentDescription = item.title,
                        modifier = Modifier.size(IconBoxSize)
                    )
                }
            }
            Text(
                text = item.title,
                modifier = Modifier.padding(horizontal = FrameSpacingSmall)
            )
        }
    }
}
