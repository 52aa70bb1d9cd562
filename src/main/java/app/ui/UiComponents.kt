/*
 * Builds coroutine channels from a capacity and an overflow policy, and draws a fixed-width status
 * card whose look follows a SupportState. StatusCard lays out an image, a title and a subtitle
 * through showTitledText inside a clickable column. It then stacks a state-dependent layer in the
 * same Box: nothing, a check icon in the top-right corner, or a CenteredProgress overlay that dims
 * the card. Because that layer is drawn after the column, it sits on top and gets pointer input
 * first.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.SupportState
import app.util.clickableRipple
import com.veldenex.homeorganizer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

// Non-suspending overflow strategies on a rendezvous or buffered channel fall back to a single-slot channel.
fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Channel<E> = when (capacity) {
    Channel.RENDEZVOUS -> when (onBufferOverflow) {
        BufferOverflow.SUSPEND -> Channel<E>(Channel.RENDEZVOUS)
        else -> Channel<E>(1, onBufferOverflow)
    }
    Channel.CONFLATED -> {
        // CONFLATED already means keep-latest, so only the default SUSPEND is accepted; any other
        // policy makes require throw IllegalArgumentException before a channel is made.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        // Conflation is built as one slot that drops the oldest value, so a send never suspends
        // and a receiver sees only the newest element.
        Channel<E>(1, BufferOverflow.DROP_OLDEST)
    }
    // UNLIMITED never overflows, so onBufferOverflow is not passed along.
    Channel.UNLIMITED -> Channel<E>(Channel.UNLIMITED)
    Channel.BUFFERED -> when (onBufferOverflow) {
        // With SUSPEND the library's default buffer size is kept, whereas BUFFERED with
        // DROP_OLDEST yields a one-slot channel, not a default-sized one.
        BufferOverflow.SUSPEND -> Channel<E>(Channel.BUFFERED)
        else -> Channel<E>(1, onBufferOverflow)
    }
    else -> when (onBufferOverflow) {
        // Explicit sizes pass straight through; for example, capacity 10 with DROP_LATEST gives a
        // ten-element buffer that discards new sends while full.
        BufferOverflow.SUSPEND -> Channel<E>(capacity)
        else -> Channel<E>(capacity, onBufferOverflow)
    }
}

@Composable
fun ColumnScope.showTitledText(iconId: Int, title: String, color: Color, subtitle: String) {
    Image(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = Modifier.size(80.dp)
    )

    Spacer(Modifier.height(8.dp))

    // weight(1f) gives the title box whatever height the fixed image, spacers and subtitle leave,
    // and centers the title in it; weight is reachable only because this is a ColumnScope
    // extension.
    Box(Modifier.weight(1f).padding(horizontal = 4.dp), contentAlignment = Alignment.Center) {
        Text(
            title,
            color = color,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge
        )
    }
    Spacer(Modifier.height(4.dp))
    Text(
        subtitle,
        Modifier.padding(horizontal = 4.dp),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.labelLarge
    )
    Spacer(Modifier.height(8.dp))
}

@Composable
fun StatusCard(
    iconId: Int, title: String, subtitle: String, status: SupportState, modifier: Modifier, onClick: () -> Unit
) {
    val palette = MaterialTheme.colorScheme
    val background = palette.secondary
    val rippleColor = palette.outlineVariant
    val contentColor = palette.onSecondary

    // shadow comes before clip so it is drawn around the rounded shape rather than cut away;
    // TopEnd alignment is what puts the ACKNOWLEDGED check icon in the top-right corner.
    Box(
        modifier
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .width(100.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // Keyed on onClick, so the wrapper keeps the same identity across recompositions until a
        // different onClick arrives.
        val clickHandler = remember(onClick) { { onClick() } }
        Column(
            Modifier.fillMaxWidth().clickableRipple(false, rippleColor, clickHandler),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For ACKNOWLEDGED the caller's subtitle is replaced by a fixed string resource; every
            // other state shows the subtitle as given.
            @Suppress("NAME_SHADOWING") val subtitle = if (status == SupportState.ACKNOWLEDGED) stringResource(R.string.text__invite_acknowledged) else subtitle
            showTitledText(iconId, title, contentColor, subtitle)
        }

        // PENDING and PURCHASED (until acknowledged) cover the card with a progress overlay that
        // also blocks clicks; ACKNOWLEDGED adds a corner icon at TopEnd.
        when (status) {
            // No extra layer, so the whole card stays tappable.
            SupportState.NOT_PURCHASED -> {
            }

            SupportState.PENDING -> {
                CenteredProgress()
            }

            SupportState.ACKNOWLEDGED -> {
                // Drawn after the column, so it sits above the content, inset 4dp from the corner.
                Icon(
                    Icons.Filled.Check,
                    contentDescription = "",
                    modifier = Modifier.padding(4.dp),
                    tint = MaterialTheme.colorScheme.onError
                )
            }

            SupportState.PURCHASED -> {
                CenteredProgress()
            }
        }
    }
}

@Composable
fun CenteredProgress(modifier: Modifier = Modifier) {
    // fillMaxSize makes the overlay match its hosting Box, so in StatusCard it covers the whole
    // 100dp card, and half-alpha black dims what lies beneath.
    val overlay = modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))
    // Swallows clicks so the content underneath the overlay can't be tapped
    val consumeClick = remember { {} }
    Box(overlay.clickable(onClick = consumeClick), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
