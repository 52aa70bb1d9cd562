/*
 * Fills a button row with an arrow icon and an import label, or with a small spinner centered over
 * that label. The selected flag chooses between them. CloudAnimatedContent passes its expanded
 * flag in here.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

class CloudButtonContent(
  val selected: Boolean
) {

  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  operator fun RowScope.invoke() {
    Box(
      contentAlignment = Alignment.Center,
    ) {
      // The label stays laid out while loading so the button keeps its width
      Row(
        modifier = Modifier.alpha(if (selected) 1f else 0f),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // text beside it.
        Icon(
          painter = painterResource(id = R.drawable.ic_arrow_back_ios_24),
          contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // basicMarquee scrolls the label sideways when it is wider than the button allows, instead
        // of clipping it. It needs the ExperimentalFoundationApi opt-in above.
        Text(
          text = stringResource(id = R.string.all_import_files),
          modifier = Modifier.basicMarquee()
        )
      }

      // The 24 dp indicator is drawn only while selected is false, on top of the label row, which
      // is then at alpha 0.
      if (!selected) {
        CircularProgressIndicator(
          modifier = Modifier.size(24.dp),
          strokeWidth = 2.dp,
        )
      }
    }
  }
}
