package sections

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R
import patrons.ScrollToPatronAction

/**
 * The heading of one section of the patrons' questions: its [title] in bold and a chevron that
 * points down while the section is [expanded]. A click runs [onClick] (it opens or closes the
 * section and scrolls it to the top); with no action the heading is not clickable.
 */
@Composable
fun showSection(title: String, expanded: Boolean, modifier: Modifier, onClick: ScrollToPatronAction?) {
    // 0 degrees leaves the right chevron pointing right; 90 turns it down, animated between the
    // two.
    val angle by animateFloatAsState(if (expanded) 90f else 0f, label = "sectionChevron")
    // With no action, clickable is disabled, so the heading gives no ripple and no click action to
    // accessibility.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) fills the remaining width, which keeps the chevron at the end.
        Text(text = title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
        Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null, modifier = Modifier.rotate(angle))
    }
}
