/*
 * Holds the support panel composable, a channel helper and two converters from Android key events
 * to Compose key values. The panel takes a title, a list of items and two callbacks. A non-empty
 * list shows the title above one status card per item, and a click passes that item back. An empty
 * list hides the title and shows a single clickable contact row. awaitChannelClose must be called
 * from inside a producer coroutine, which it suspends until the channel closes.
 */
package app.ui.support

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.StatusCard
import app.util.clickableRipple
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Support section: a row of support options, or a contact card when there are none.
 */
@Composable
fun showSupportScreen(
    title: String,
    list: ArrayList<SupportItem>,
    modifier: Modifier,
    onSupportClick: (SupportItem) -> Unit,
    onContactClick: () -> Unit,
) {
    // The top corners are clipped before the background is drawn, so the fill follows the rounded
    // shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(MaterialTheme.colorScheme.onSecondary, RectangleShape)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The title is checked on its own because it sits outside the Box that holds both
        // branches.
        if (list.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = MaterialTheme.colorScheme.secondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            if (list.isNotEmpty()) {
                // IntrinsicSize.Min sets the row height to the tallest card's minimum height, and
                // SpaceEvenly splits the free width evenly around the cards.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    for (item in list) {
                        // Keying on both the callback and the item gives StatusCard the same
                        // lambda instance until either one changes. Each item gets its own
                        // remember slot because the call sits inside the loop.
                        val onClick = remember(onSupportClick, item) { { onSupportClick(item) } }
                        // A null price becomes an empty string, since StatusCard is given a
                        // non-null text here.
                        StatusCard(item.iconRes, item.title, item.price.orEmpty(), item.state, Modifier, onClick)
                    }
                }
            } else {
                // This colour is used only as the argument passed to clickableRipple.
                val contentColor = MaterialTheme.colorScheme.onSecondary
                val onClick = remember(onContactClick) { { onContactClick() } }
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.secondary, RectangleShape)
                        .fillMaxWidth()
                        .clickableRipple(false, contentColor, onClick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null content description gives the icon no spoken label, so the row's text
                    // is what accessibility services read.
                    Icon(
                        painterResource(2131165383),
                        null,
                        Modifier.padding(16.dp),
                        MaterialTheme.colorScheme.onSecondary,
                    )
                    Text(
                        text = stringResource(2131952009),
                        modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSecondary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

/**
 * Suspends until the producer channel is closed, then runs [block] (also on failure or cancellation).
 */
suspend fun ProducerScope<*>.awaitChannelClose(block: () -> Unit) {
    // The current Job must be the producer itself. A call from a nested launch or a different
    // coroutine throws IllegalStateException with this message.
    check(currentCoroutineContext()[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // invokeOnClose resumes the continuation once the channel is closed, by the producer or
        // the consumer. Cancelling the producer ends the wait with a CancellationException
        // instead.
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // The finally block runs block on a normal close, on cancellation and on a thrown
        // exception, so any cleanup inside it always happens.
        block()
    }
}

/**
 * Wraps the native Android key code in a Compose Key so it can be compared with Compose key
 * constants.
 */
fun KeyEvent.toKeyId(): Key = Key(keyCode)

fun KeyEvent.toKeyAction(): KeyEventType {
    // Any action other than down or up, such as ACTION_MULTIPLE, maps to Unknown.
    return when (action) {
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }
}
