/*
 * Draws a tappable circular avatar icon from a fixed drawable. The caller sets the tint,
 * config.avatarSize sets the size, and 8 dp of space sits on its end side.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.util.clickableRipple
import com.veldenex.homeorganizer.R

/**
 * The clip comes before the click modifier, so the ripple it draws stays inside the circle.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
private inline fun AnimatedVisibilityScope.ProfileAvatarContent(
  config: ProfileConfig,
  crossinline onClick: () -> Unit,
  tint: Color,
) = Icon(
  painter = painterResource(R.drawable.outline_image_24),
  contentDescription = null,
  modifier = Modifier
    .padding(end = 8.dp)
    .size(config.avatarSize)
    .clip(CircleShape)
    .clickableRipple {
      // The tap target is the sized square, so the end padding outside it does not react.
      onClick()
    },
  tint = tint,
)
