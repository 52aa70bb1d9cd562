/*
 * Builds the leading slot of the search bar, which switches between a back button and a round
 * profile picture based on whether search is active. The caller owns the active flag and the
 * query, so every change goes out through the callbacks.
 */
package app.thinglist.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.util.BackButton
import app.util.clickableRipple
import coil.compose.SubcomposeAsyncImage

/**
 * Draws a 4 dp gap, one of three leading views, then an 8 dp gap. The profile views are
 * ListSpacing (42 dp) square and clipped to a circle.
 */
@Composable
fun SearchBarContent(
    active: Boolean,
    onActiveChanged: (Boolean) -> Unit,
    onQueryChanged: (String) -> Unit,
    profilePictureUrl: String?,
    onProfileClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.size(4.dp))
        // Back button while searching, otherwise the profile picture (or a default icon without one)
        if (active) {
            BackButton {
                // Closes the search first and then empties the query, so leaving search never
                // keeps the old filter text for the next time.
                onActiveChanged(false)
                onQueryChanged("")
            }
        } else if (profilePictureUrl == null) {
            // Shown when there is no URL. It uses clickableRipple, while the image below uses
            // plain clickable.
            Icon(
                Icons.Filled.AccountCircle,
                "Profile",
                Modifier
                    .size(ListSpacing)
                    .clip(CircleShape)
                    .clickableRipple(onClick = onProfileClick),
                tint = MaterialTheme.colorScheme.onSurface
            )
        } else {
            // Coil loads the URL and shows a progress spinner until the image arrives. Crop fills
            // the whole circle rather than letterboxing a non-square picture.
            SubcomposeAsyncImage(
                model = profilePictureUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(ListSpacing)
                    .clip(CircleShape)
                    .clickable(onClick = onProfileClick),
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop
            )
        }
        Spacer(Modifier.size(8.dp))
    }
}
