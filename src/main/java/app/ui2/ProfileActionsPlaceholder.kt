package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.PlaceholderBox

/**
 * Loading placeholder for the profile's action buttons: two rounded bars side by side, the size
 * of the buttons that replace them once the profile has loaded.
 */
@Composable
internal fun ProfileActionsPlaceholder() {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    // Each bar has weight 1f, so the two share the row's width after the 12 dp gap. The 20 dp
    // corner radius is half the 40 dp height, which makes each bar a pill.
    repeat(2) {
      PlaceholderBox(
        modifier = Modifier.weight(1f).height(40.dp),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
      )
    }
  }
}
