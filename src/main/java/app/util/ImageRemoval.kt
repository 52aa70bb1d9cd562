/*
 * Provides a remove-image icon button that appears only while a Uri is set, and a bridge that
 * exposes a coroutine Deferred as a Guava ListenableFuture. The bridge registers one completion
 * handler on the Deferred, and that handler settles the future exactly once with the value, a
 * cancellation or the failure.
 */
package app.util

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

@Composable
fun BoxScope.showImageRemoveButton(
    uri: Uri?,
    onRemoveImageTempClicked: () -> Unit
) {
    // Visibility is the reverse of showImageAttachment's row, so for the same uri exactly one of
    // the two is shown.
    AnimatedVisibility(
        visible = uri != null,
        modifier = Modifier
            .padding(end = 8.dp),
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
    ) {
        IconButton(
            onClick = onRemoveImageTempClicked
        ) {
            Icon(
                painterResource(id = R.drawable.img_delete),
                contentDescription = null
            )
        }
    }
}
fun Deferred<Any?>.toListenableFuture(): ListenableFuture<Any?> {
    // getFuture runs the lambda at once with the completer, and the returned string is only a
    // label that appears in the future's toString.
    return CallbackToFutureAdapter.getFuture { completer ->
        forwardResultTo(completer)
        "Deferred.asListenableFuture"
    }
}

// Completes the future with the deferred's value, its failure, or its cancellation, as the
// internal asListenableFuture of androidx.privacysandbox's CoroutineAdapter (which R8 merged here)
// does.
@OptIn(ExperimentalCoroutinesApi::class)
private fun Deferred<Any?>.forwardResultTo(completer: CallbackToFutureAdapter.Completer<Any?>) {
    invokeOnCompletion { cause ->
        when (cause) {
            // A null cause means normal completion, so getCompleted returns the value without
            // throwing. Cancellation is tested before the general case because a cancelled
            // Deferred reports a CancellationException.
            null -> completer.set(getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
