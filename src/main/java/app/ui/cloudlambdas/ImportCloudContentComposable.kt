/*
 * Draws one of four small button layouts chosen by mode, and all of them use the same onClick.
 * Mode 0 is a full-width padded column with a small caption above a centred button. Modes 1 and 2
 * are plain text buttons whose labels come from shared singletons. Any other mode is a padded box
 * holding an icon button.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class ImportCloudContentComposable(
    val onClick: () -> Unit,
    val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (this.mode) {
            0 -> {
                    val base = Modifier
                    val fillWidth = base.fillMaxWidth(1.0f)
                    val horizontal = 12f
                    // The same 8 dp value sets the column's top and bottom padding and the spacer
                    // between caption and button, so changing it moves both.
                    val vertical = 8f
                    val padded = fillWidth.padding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
                    Column(padded) {
                    val title = stringResource(2131951759)
                    val style = MaterialTheme.typography.bodySmall
                    Text(title, color = MaterialTheme.colorScheme.onSurface, style = style)
                    Spacer(base.height(vertical.dp))
                    val alignment = Alignment.CenterHorizontally
                    // Only the button is centred within the column; the caption keeps the column's
                    // default start alignment.
                    val element = Modifier.align(alignment)
                    val label = ImportCloudSingletons.buttonLabel
                    Button(onClick, element, content = label)
                    }
            }

            1 -> {
                    val label = dialog.DialogSingletons.buttonLabel
                    TextButton(onClick, content = label)
            }

            2 -> {
                    val label = breadcrumbs.BreadcrumbsSingletons.buttonLabel
                    TextButton(onClick, content = label)
            }

            else -> {
                    // Padding comes before size, so the box content is 40 dp square and the 4 dp
                    // on each side makes it 48 dp wide in all.
                    val boxModifier = Modifier.padding(horizontal = 4f.dp).size(40.dp)
                    Box(boxModifier, Alignment.TopStart) {
                    val colors = IconButtonDefaults.iconButtonColors()
                    // The icon passes null as its content description, so it carries no label of
                    // its own for accessibility services.
                    IconButton(onClick, colors = colors) { Icon(painterResource(2131165354), null) }
                    }
            }
        }
    }
}
