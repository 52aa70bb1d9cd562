/*
 * Draws one row of the thing list and holds helpers for two floats packed into one Long. ThingItem
 * wraps ThingItemView, handing it the click callbacks, a shape, and content with an animated
 * indent plus, for storage items, an arrow that turns when expanded.
 */
package app.util

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.thinglist.ui3.ThingItemView
import app.thinglist.ui2.TreeViewMode
import app.thinglist.ui2.ViewMode

@Composable
fun ThingItem(
    item: ThingItem,
    selected: Boolean,
    viewMode: ViewMode,
    modifier: Modifier,
    expanded: Boolean,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    onImageClick: () -> Unit,
    onImageLongClick: () -> Unit
) {
    // Only tree mode with a non-null level indents: level 2 targets 6.dp, and changes animate
    // rather than jump.
    val levelStartPadding by animateDpAsState(
        targetValue = if (viewMode == TreeViewMode && item.level != null) (item.level * 3).dp else 0.dp,
        label = "levelStartPadding"
    )
    // Rotates the arrow a quarter turn when expanded and back when collapsed.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        label = "rotation"
    )
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Storage items get an 8 percent rounded shape, all others a circle.
        ThingItemView(
            item,
            selected,
            Modifier.fillMaxWidth(),
            onItemClick,
            onItemLongClick,
            onImageClick,
            onImageLongClick,
            if (item.isStorage) RoundedCornerShape(8) else CircleShape
        ) {
            Spacer(modifier = Modifier.width(levelStartPadding))
            if (item.isStorage) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation)
                )
            }
        }
        if (expanded) {
            // Tints the whole row while it is expanded.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
            )
        }
    }
}

// Packs two floats into one long, the first in the high 32 bits.
fun packFloats(first: Float, second: Float): Long {
    // Masking the low word to 32 bits keeps the sign extension of a negative float such as -1f
    // from overwriting the high word.
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

// True when neither packed float has an all-ones exponent (infinite or NaN).
fun areBothFinite(packed: Long): Boolean {
    // Each half keeps only its exponent bits, XORed with all ones, so a half is zero exactly when
    // its exponent was all ones.
    val exponents = (packed and 0x7f8000007f800000L) xor 0x7f8000007f800000L
    // Subtracting 0x100000001 borrows out of any zero half, so bit 31 or 63 survives the mask only
    // when some half was zero; 1f in both halves gives true.
    return (exponents.inv() and (exponents - 4294967297L) and -0x7fffffff80000000L) == 0L
}

// Compares against the packed "unspecified" value, ignoring the sign bits.
fun isSpecified(packed: Long): Boolean =
    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L

/**
 * Uses the same masked comparison as isSpecified with the opposite result, so exactly one of the
 * two holds for any value.
 */
fun isUnspecified(packed: Long): Boolean =
    (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
