package app.thinglist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/** The search bar's fixed texts: the hint while the query is empty, and the no-results line. */
object ThingSearchContents {
    /**
     * The AnimatedVisibilityScope receiver lets these be passed straight as AnimatedVisibility
     * content. The same instances are used each time.
     */
    val emptyQuery: @Composable AnimatedVisibilityScope.() -> Unit = {
        SearchText(stringResource(R.string.search_hint))
    }

    val noResults: @Composable AnimatedVisibilityScope.() -> Unit = {
        SearchText(stringResource(R.string.search_no_results))
    }
}

/**
 * Both texts share this, so the hint and the no-results line look alike: full width, centred and
 * muted.
 */
@Composable
private fun SearchText(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}
