/*
 * Draws a round gradient badge with an icon, and a color picker built on it that cycles through
 * colorOptions on each tap. ColorPicker keeps its own saveable index into colorOptions, seeded
 * from selected and reset whenever selected changes. Each tap advances the index, reports it
 * through onColorChange, and HeaderIcon shows that option's icon over its animated color.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import palette.colorOptions

@Composable
fun HeaderIcon(
  color: Color,
  @DrawableRes iconRes: Int,
  modifier: Modifier = Modifier,
) {
  // The gradient runs from the full color to the same color at 60% alpha, so one input color
  // yields a subtle two-tone fill.
  val gradient =
    listOf(
      color,
      color.copy(alpha = 0.6f),
    )
  // Clipping to CircleShape before the background keeps the visible badge round, even though the
  // background is painted with the theme's medium shape.
  Box(
    modifier =
      modifier
        .clip(CircleShape)
        .background(
          brush = Brush.linearGradient(gradient),
          shape = MaterialTheme.shapes.medium,
        ).size(40.dp),
    contentAlignment = Alignment.Center,
  ) {
    // The tint replaces the drawable's own colors, so every icon appears in surfaceVariant
    // whatever its resource colors are.
    Icon(
      painter = painterResource(iconRes),
      contentDescription = "",
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.surfaceVariant,
    )
  }
}

@Composable
fun ColorPicker(
  selected: Int,
  onColorChange: (Int) -> Unit,
  modifier: Modifier = Modifier,
  includeDefault: Boolean = true,
) {
  val colors = remember { colorOptions }
  // rememberSaveable keeps the index across configuration changes. The initial value comes from
  // selected only on first composition; after that the LaunchedEffect below keeps it in step.
  val categoryIndex = rememberSaveable { mutableIntStateOf(selected) }
  // The index must stay within colorOptions, because an out-of-range selected would fail on this
  // lookup.
  val selectedColor by animateColorAsState(colors[categoryIndex.intValue].color, label = "color")

  // Follows the caller's selection when it changes.
  LaunchedEffect(selected) {
    categoryIndex.intValue = selected
  }

  Box(
    modifier =
      modifier
        .clip(MaterialTheme.shapes.medium)
        .rippleClick {
          // Cycles through every option and wraps; with 5 options, index 4 goes back to 0.
          // When includeDefault is false, the first option is skipped and the cycle wraps to 1.
          categoryIndex.intValue = ((categoryIndex.intValue + 1) % colors.size).let { if (it == 0 && !includeDefault) 1 else it }
          // The caller receives the new index, not the color, and is expected to pass it back as
          // selected.
          onColorChange(categoryIndex.intValue)
        },
  ) {
    HeaderIcon(
      color = selectedColor,
      iconRes = colors[categoryIndex.intValue].icon,
    )
  }
}
