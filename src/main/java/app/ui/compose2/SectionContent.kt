/*
 * Defines a composable function interface that receives a scope value, plus four ready-made
 * instances that ignore it, each drawing one fixed piece of content: a centered title with
 * subtitle, a padded divider, a centered caption, and an icon followed by a label. All texts come
 * from string resources, so they follow the device locale.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

internal fun interface SectionContent {
    @Composable
    operator fun invoke(scope: Any)

    companion object {
        // Each instance discards the scope argument, so callers may pass any non-null object; it
        // is taken only to fit the interface.
        val stickyHeaderOne = SectionContent { _ -> StickyHeaderOne() }
        val itemSpacer = SectionContent { _ -> ItemSpacer() }
        val stickyHeaderTwo = SectionContent { _ -> StickyHeaderTwo() }
        val outlinedButton = SectionContent { _ -> OutlinedButtonContent() }
    }
}

@Composable
private fun StickyHeaderOne() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title uses titleLarge made bold with 24dp vertical padding; the subtitle below has
        // no top padding, so it sits directly under the title's padding.
        Text(
            text = stringResource(R.string.en_prem_enable_fields),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = stringResource(R.string.en_prem_select_what_fields_you_want_to_configure),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun ItemSpacer() {
    // Insets the divider 16dp on each side, matching the text padding, with 8dp above and below.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

@Composable
private fun StickyHeaderTwo() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.en_prem_configure_fields),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Icon, spacer and text are emitted without their own container, so their arrangement comes from
 * whatever layout calls this.
 */
@Composable
private fun OutlinedButtonContent() {
    // A null contentDescription marks the icon as decorative, so accessibility services read only
    // the label text.
    Icon(
        painter = painterResource(R.drawable.lightbulb_outline_24px),
        contentDescription = null,
    )
    Spacer(modifier = Modifier.size(12.dp))
    Text(text = stringResource(R.string.en_prem))
}
