/*
 * Shows a row of two icon buttons centred in the enclosing Box, handing clicks to the caller's
 * image and photo callbacks. The row is visible only while no image Uri is set, and it scales and
 * fades in and out as that changes.
 */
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.res.painterResource
import com.veldenex.homeorganizer.R

var workerThread: Thread? = null

@Composable
fun BoxScope.showImageAttachment(
    uri: Uri?,
    onAddImageClicked: () -> Unit,
    onAddPhotoClicked: () -> Unit
) {
    // The buttons belong to the empty state, so once a Uri arrives the row animates out.
    val visible = uri == null
    
    // align comes from the BoxScope receiver, which is why this function can only be called inside
    // a Box.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.Center),
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut()
    ) {
        Row {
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
