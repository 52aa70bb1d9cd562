/*
 * Fills a profile row in one of two states chosen by tag: 0 shows a Google Drive logo beside a
 * bold, centred profile title, and any other value shows placeholder boxes shaped like an avatar,
 * two text lines and an actions area. The function extends RowScope, so the caller's Row lays out
 * the loaded state's children side by side, while the placeholder state stacks itself in its own
 * Column.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.PlaceholderBox as ShimmerBox
import com.veldenex.homeorganizer.R

@Suppress("NOTHING_TO_INLINE")
@Composable
private inline fun RowScope.ProfileContainerContent(tag: Int) = if (tag == 0) {
  Image(
    painter = painterResource(R.drawable.ic_google_drive),
    contentDescription = "Google drive",
    modifier = Modifier.size(56.dp),
  )
  Spacer(Modifier.width(12.dp))
  // alignByBaseline is available only through the RowScope receiver. fillMaxWidth takes what the
  // 56 dp image and 12 dp gap leave, and the title wraps to at most two lines.
  Text(
    text = stringResource(R.string.profile),
    modifier = Modifier.fillMaxWidth().padding(end = 12.dp).alignByBaseline(),
    color = MaterialTheme.colorScheme.onSurface,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
    maxLines = 2,
    style = MaterialTheme.typography.titleMedium,
  )
} else {
  Column(modifier = Modifier.fillMaxWidth()) {
    Row(modifier = Modifier.fillMaxWidth()) {
      ShimmerBox(
        modifier = Modifier.size(48.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceVariant,
      )
      Spacer(Modifier.width(12.dp))
      // The 4 dp top padding nudges the bars down beside the 48 dp circle. The bars span 80% and
      // 60% of the remaining width, at heights of 20 dp and 12 dp.
      Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        ShimmerBox(
          modifier = Modifier.fillMaxWidth(0.8f).height(20.dp),
          color = MaterialTheme.colorScheme.surfaceVariant,
        )
        Spacer(Modifier.height(8.dp))
        ShimmerBox(
          modifier = Modifier.fillMaxWidth(0.6f).height(12.dp),
          color = MaterialTheme.colorScheme.surfaceVariant,
        )
      }
    }
    Spacer(Modifier.height(12.dp))
    ProfileActionsPlaceholder()
  }
}
