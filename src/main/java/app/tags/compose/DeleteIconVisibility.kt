package app.tags.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * The delete area that slides out of an expanded tag chip: a close icon (in the primary colour
 * while the chip is selected) whose tap opens or closes the chip's menu ([menuState]).
 */
class DeleteIconVisibility(
    private val isSelected: Boolean,
    private val menuState: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The tap toggles, so a second tap closes the menu the first one opened. menuState belongs
        // to the chip that draws the menu.
        IconButton(onClick = { menuState.value = !menuState.value }, modifier = Modifier.size(24.dp)) {
            // The 18dp icon sits inside the 24dp button, which keeps the sliding delete area
            // narrow beside the chip's label.
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
