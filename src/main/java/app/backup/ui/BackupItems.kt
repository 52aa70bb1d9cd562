/*
 * Renders backup-list cards with Jetpack Compose: BackupItem shows one backup file's creation
 * time, size and description, and EmptyState shows a placeholder card laid out the same way. Both
 * build their rows from an icon-plus-text shape, BackupItem through ItemLabel and EmptyState
 * through LoadingIndicator, which puts PlaceholderBox blocks where the icon and text would be.
 * Selection drives BackupItem: it swaps the check icon, switches the time text, lets the
 * description grow past two lines and reveals the CloudAnimatedContent actions. Callers hold the
 * selection state and the callbacks; these composables keep no state of their own.
 */
package app.backup.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R
import app.ui.cloudlambdas.CloudAnimatedContent
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import app.util.PlaceholderBox
import app.util.clickableRipple

@Composable
fun BackupItem(
    backupModel: GoogleDriveFileModelUi,
    onClickItem: () -> Unit,
    onClickRestore: () -> Unit,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    useDefaultModifier: Boolean = false,
    enabled: Boolean = false,
    isConfirmOperation: Boolean = false,
    hasDescription: Boolean = true
) {
    // Opening the colour scheme as the receiver lets surfaceContainerLow, secondaryContainer and
    // onSurface be used unqualified below.
    with(MaterialTheme.colorScheme) {
        val shape = MaterialTheme.shapes.medium
        // The caller's modifier comes first, so outside spacing sits beyond the background;
        // useDefaultModifier true picks secondaryContainer, false picks surfaceContainerLow, and
        // clickableRipple is applied before the inner padding, so a tap anywhere on the card,
        // padding included, calls onClickItem.
        val boxModifier = modifier
            .fillMaxWidth()
            .background(if (!useDefaultModifier) surfaceContainerLow else secondaryContainer, shape = shape)
            // Only a selected item gets a visible outline
            .border(if (isSelected) 1.dp else (-1).dp, onSurface, shape)
            .clip(shape)
            .clickableRipple(onClick = onClickItem)
        Column(
            modifier = boxModifier.padding(16.dp)
        ) {
            Row {
                // Weight 1f gives the time label whatever width is left after the size label and
                // the 16dp spacer, so a long time string is cut to two lines with an ellipsis
                // instead of pushing the size label out of the row.
                ItemLabel(
                    iconId = if (isSelected) {
                        R.drawable.ic_check_on
                    } else {
                        R.drawable.ic_check_off
                    },
                    labelText = if (isSelected) {
                        // A selected card shows createdTime, an unselected one createdTimeEasy.
                        backupModel.createdTime
                    } else {
                        backupModel.createdTimeEasy
                    },
                    modifier = Modifier.weight(1f),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
                Spacer(modifier = Modifier.width(16.dp))
                ItemLabel(
                    iconId = R.drawable.ic_cloud,
                    labelText = backupModel.size,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            val description = backupModel.description
            // Only a truly empty string gets the backup_no_description fallback; the italic style
            // checks the raw description, so only that fallback text is italic, and a
            // whitespace-only description is shown as-is in normal style.
            val finalDescription = if (description.isEmpty()) {
                stringResource(R.string.backup_no_description)
            } else description
            // Passing isSelected means an unselected card caps the description at two lines, while
            // a selected one shows it in full.
            ItemLabel(
                iconId = R.drawable.ic_description,
                labelText = finalDescription,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    fontStyle = if (description.isEmpty()) FontStyle.Italic else FontStyle.Normal
                ),
                isEnabledLabel = isSelected
            )
            // The action content is only present while the card is selected, and it animates in
            // and out when selection changes.
            AnimatedVisibility(visible = isSelected) {
                with(
                    CloudAnimatedContent(
                        selected = isConfirmOperation,
                        onConfirm = onClickDelete,
                        expanded = enabled,
                        enabled = hasDescription,
                        onDismiss = onClickRestore,
                    )
                ) { invoke() }
            }
        }
    }
}

/**
 * Placeholder card with BackupItem's outline but no border, no click and no data: a weighted bar
 * next to a short one, then a wide bar beneath.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = MaterialTheme.shapes.medium
            )
            .clip(MaterialTheme.shapes.medium)
            .padding(16.dp)
    ) {
        Row {
            LoadingIndicator(
                modifier = Modifier.weight(1f),
                strokeWidth = 0.6f
            )
            Spacer(modifier = Modifier.width(width = 16.dp))
            LoadingIndicator(
                strokeWidth = 0.15f
            )
        }
        Spacer(modifier = Modifier.height(height = 16.dp))
        // The row takes 90% of the card width, and the default strokeWidth of 1f lets its bar fill
        // all of what remains.
        LoadingIndicator(
            modifier = Modifier.fillMaxWidth(0.9f)
        )
    }
}

/**
 * Icon and text pair; both take colour onSurface so every label in a card shares one tint.
 */
@Composable
fun ItemLabel(
    @DrawableRes iconId: Int,
    labelText: String,
    modifier: Modifier = Modifier,
    isEnabledLabel: Boolean = false,
    textStyle: TextStyle
) {
    // maxLines is unbounded when isEnabledLabel is true and 2 otherwise, with an ellipsis at the
    // cut; the icon has no content description because the text carries the meaning, and the text
    // is centred vertically against the 24dp icon.
    with(MaterialTheme.colorScheme) {
        Row(modifier = modifier) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = onSurface
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = labelText,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = onSurface,
                overflow = TextOverflow.Ellipsis,
                style = textStyle,
                maxLines = if (isEnabledLabel) Int.MAX_VALUE else 2
            )
        }
    }
}

/**
 * strokeWidth is the fraction of the width left after the 24dp box and 8dp spacer; for a 232dp
 * row, 232 − 32 = 200dp remain, so 0.6 gives a 120dp bar and 0.15 gives 30dp.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, strokeWidth: Float = 1f) {
    Row(modifier = modifier) {
        PlaceholderBox(
            modifier = Modifier.size(size = 24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The second block takes the given fraction of the remaining width
        PlaceholderBox(
            modifier = Modifier.height(24.dp).fillMaxWidth(strokeWidth)
        )
    }
}
