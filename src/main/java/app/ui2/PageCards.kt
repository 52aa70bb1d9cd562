/*
 * Draws compact status cards for a Compose screen. StatusCard picks one of three looks: a
 * placeholder of two divider lines, a profile name above a quota bar and size text, or an empty
 * clickable card. It animates the card's minimum width between the two size constants. Each look
 * is built on PageCard, which supplies the shared background, rounded clip, start padding and
 * optional click handling.
 */
package app.ui2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.clip
import app.util.SizeFormatter

val cardWidth = 108.dp
/**
 * Also serves as the narrow minimum width of the empty card in StatusCard.
 */
val cardHeight = 64.dp

@Composable
fun StatusCard(
    modifier: Modifier = Modifier,
    isPlaceholder: Boolean = false,
    data: ProfileData? = null,
    quota: QuotaUsage? = null,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    // Narrower card when there is neither a placeholder nor data to show
    val target = if (isPlaceholder || data != null) cardWidth else cardHeight
    // The animated value feeds widthIn, so switching between empty and filled states slides the
    // minimum width between 64dp and 108dp rather than jumping.
    val width by animateDpAsState(targetValue = target, label = "")
    // Placeholder is tested first, so it wins even when data is non-null.
    when {
        isPlaceholder -> PageCardDefault(modifier.widthIn(min = width))
        // A null quota here still renders, with an empty bar and zero sizes.
        data != null -> PageContent(data, quota, { onClick() }, modifier.widthIn(min = width))
        else -> ClickableCard({ onClick() }, modifier.widthIn(min = width))
    }
}

@Composable
fun PageCard(
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Clip sits before clickable, so the ripple stays inside the rounded shape. Padding has no end
    // value, so children add their own right inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            )
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

@Composable
fun PageDivider() {
    // The full-width line keeps a 12dp gap at the right edge.
    val modifier = Modifier.fillMaxWidth().height(8.dp).padding(end = 12.dp)
    val color = MaterialTheme.colorScheme.onPrimary
    HorizontalDivider(modifier, color = color)
    Spacer(Modifier.height(8.dp))
    // The second line covers 35% of the width and is inset 16dp from the start.
    HorizontalDivider(
        Modifier
            .height(14.dp)
            .fillMaxWidth(0.35f)
            .padding(start = 16.dp), color = color
    )
}

@Composable
fun PageContent(data: ProfileData?, quota: QuotaUsage?, onClick: () -> Unit, modifier: Modifier) {
    PageCard(modifier) {
        // PageCard gets no onClick here, so only this Column's area takes clicks.
        Column(Modifier.clickable(onClick = onClick)) {
            Text(
                text = data?.name.orEmpty(),
                modifier = Modifier.padding(horizontal = 4.dp),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
            PageSizeLabel(quota)
        }
    }
}

@Composable
fun ColumnScope.PageSizeLabel(quota: QuotaUsage?) {
    // The fraction is used over total; for example, 300 of 1200 bytes gives 0.25. A null quota or
    // a total of 0 gives 0, which avoids dividing by zero.
    LinearProgressIndicator(
        progress = {
            if (quota != null && quota.totalBytes > 0) quota.usedBytes.toFloat() / quota.totalBytes else 0f
        },
        modifier = Modifier.fillMaxWidth().height(8.dp).padding(end = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        trackColor = MaterialTheme.colorScheme.onPrimary,
        strokeCap = StrokeCap.Round,
    )
    Spacer(Modifier.height(4.dp))
    val modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.Start)
    // A missing quota formats both sides from 0L.
    val label = "${SizeFormatter.format(quota?.usedBytes ?: 0L)} / ${SizeFormatter.format(quota?.totalBytes ?: 0L)}"
    Text(
        text = label,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun PageCardDefault(modifier: Modifier) {
    // Passing null disables clickable, so the placeholder ignores taps and shows no ripple.
    PageCard(modifier, onClick = null, content = { PageDivider() })
}

@Composable
fun ClickableCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The content is empty, so only the background and padding show, and taps reach onClick.
    PageCard(modifier, onClick, {})
}
