/*
 * Draws a full-width clickable header row (optional leading content, a label and an icon button)
 * above a content sheet that animates in when visible is true and out when it is false. A tap on
 * the column or on the icon button calls the same onClick. The composable keeps no state of its
 * own, so the caller must flip visible inside onClick for the sheet to toggle.
 */
package app.support2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

@Composable
fun ActionSection(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    leadingContent: (@Composable () -> Unit)?,
    contentSheet: @Composable () -> Unit,
) {
    // Remembered so the same source survives recomposition; it is shared with the icon button, so
    // a press anywhere on the column shows the button's indication while the column itself passes
    // a null indication.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.fillMaxWidth(1f).clickable(interactionSource, null, onClick = { onClick() }),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The second spacer is added only with leading content, so without it the label starts
            // 16 dp from the start edge.
            if (leadingContent != null) {
                Box(modifier = Modifier.align(Alignment.CenterVertically)) { leadingContent() }
                Spacer(modifier = Modifier.width(16.dp))
            }
            // weight(1f) gives the label all leftover width, which pushes the icon button to the
            // end of the row.
            Text(
                text = stringResource(R.string.label),
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = onClick,
                interactionSource = interactionSource,
                content = actionSectionLambda(visible = visible),
            )
        }
        AnimatedVisibility(visible = visible) {
            contentSheet()
        }
    }
}
