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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * Visible only while an image is attached. This mirrors showImageAttachment, so the add and remove
 * controls swap places.
 */
@Composable
fun BoxScope.showImageRemoveButton(
    uri: Uri?,
    onRemoveImageTempClicked: ClickAction
) {
    // End padding of 8dp keeps the button off the edge of the Box.
    AnimatedVisibility(
        visible = uri != null,
        modifier = Modifier
            .padding(end = 8.dp),
        enter = U.y_2.i() + fadeIn(),
        exit = U.y_2.k() + fadeOut()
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
/**
 * The completer receives the deferred's result. The returned string is only a label for the
 * future.
 */
fun z9.B_2.toListenableFuture(): E1.l_2<Any?> {
    return app.util.T_2.b { completer ->
        forwardResultTo(completer)
        "Deferred.asListenableFuture"
    }
}
