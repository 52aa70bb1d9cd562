package breadcrumbs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * Composable contents shared by the breadcrumbs' buttons.
 */
object BreadcrumbsSingletons {
    /** The label of the text button that goes back to the top, out of every folder. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.breadcrumbs_home)) }
}
