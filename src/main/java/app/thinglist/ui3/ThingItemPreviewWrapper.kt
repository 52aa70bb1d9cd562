/*
 * Kind 0 shows ThingDetails, treating subject as a ThingItem and callback as its Modifier. Any
 * other kind shows showImageRemoveButton inside a Box, for a Uri subject and a no-argument
 * callback. Mismatched types make the casts throw.
 */
package app.thinglist.ui3

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.util.showImageRemoveButton
import app.util.ThingDetails
import androidx.compose.foundation.layout.Box

@Composable
fun ThingItemPreviewWrapper(
    kind: Int,
    subject: Any,
    callback: Any,
) {
    when (kind) {
        0 -> ThingDetails(
            item = subject as ThingItem,
            modifier = callback as Modifier,
        )
        else -> Box { showImageRemoveButton(
            uri = subject as Uri,
            onRemoveImageTempClicked = callback as () -> Unit,
        ) }
    }
}
