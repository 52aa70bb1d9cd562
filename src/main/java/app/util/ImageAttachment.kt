package app.util

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.veldenex.homeorganizer.R

/**
 * Shared, mutable, file-level reference.
 */
var workerThread: Thread? = null

@Composable
fun BoxScope.showImageAttachment(
    uri: Uri?,
    onAddImageClicked: ClickAction,
    onAddPhotoClicked: ClickAction
) {
    // The add buttons show only while no image is attached. showImageRemoveButton uses the
    // opposite condition, so exactly one of the two is visible.
    val visible = uri == null
    
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(F0.b_2.Z),
        enter = U.y_2.i() + fadeIn(),
        exit = U.y_2.k() + fadeOut()
    ) {
        Row {
            // Each button only forwards its click. Picking or capturing the image is left to the
            // caller.
            Button(
                onClick = onAddImageClicked,

                ) {
                Icon(
                    painterResource(id = R.drawable.img_attach),
                    contentDescription = null
                )
            }
            Button(
                onClick = onAddPhotoClicked,
            ) {
                Icon(
                    painterResource(id = R.drawable.img_photo),
                    contentDescription = null
                )
            }
        }
    }
}
