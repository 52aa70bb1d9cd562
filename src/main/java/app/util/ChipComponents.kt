package app.util

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/** Chips drawn from Java composable lambdas (app.ui4.ChipContent). */
object ChipComponents {

    /**
     * A chip of [width] by [height] dp showing [label]: a tap on the chip runs [onClick], its
     * leading edit icon runs [onLeadingClick] and its trailing close icon [onTrailingClick].
     * Sizes come as plain dp numbers so that Java can pass them.
     */
    @JvmStatic
    @Composable
    fun chip(
        enabled: Boolean,
        label: String,
        onLeadingClick: () -> Unit,
        onTrailingClick: () -> Unit,
        onClick: () -> Unit,
        width: Float,
        height: Float,
    ) {
        // selected always stays false, so the chip only reacts to taps. Modifier.size fixes both
        // sides: a long label is cut to one line rather than growing the chip. Both icon buttons
        // follow enabled as the chip does.
        InputChip(
            selected = false,
            onClick = onClick,
            label = { Text(label, maxLines = 1) },
            modifier = Modifier.size(width.dp, height.dp),
            enabled = enabled,
            leadingIcon = {
                IconButton(onClick = onLeadingClick, enabled = enabled) {
                    // The icons carry no description; the label says what the chip is.
                    Icon(painterResource(R.drawable.ic_edit), contentDescription = null)
                }
            },
            trailingIcon = {
                IconButton(onClick = onTrailingClick, enabled = enabled) {
                    Icon(painterResource(R.drawable.ic_close), contentDescription = null)
                }
            },
        )
    }
}
