package app.support2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.veldenex.homeorganizer.R

/**
 * The icon button content of ActionSection: a chevron that points right while the section's sheet
 * is hidden and turns to point down while it is [visible].
 */
fun actionSectionLambda(visible: Boolean): @Composable () -> Unit = {
    // Turns with the sheet's showing and hiding.
    val angle by animateFloatAsState(if (visible) 90f else 0f, label = "actionSectionChevron")
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier.rotate(angle),
    )
}
