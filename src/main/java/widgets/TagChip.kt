package widgets

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.data.basicColors
import com.veldenex.homeorganizer.R
import tags.Tag
import thingmodel.TagChipMode

/**
 * A tag as a chip of the thing list, tinted with the tag's basic colour while [selected] (the
 * theme's primary colour when the tag has none); in [TagChipMode.Removable] it ends with a close
 * icon. [onClick] runs on a tap.
 */
@Composable
fun TagChip(
    tag: Tag,
    modifier: Modifier,
    selected: Boolean,
    mode: TagChipMode,
    onClick: () -> Unit,
) {
    val tagColor = basicColors.getOrNull(tag.colorBasicId) ?: MaterialTheme.colorScheme.primary
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(tag.name) },
        modifier = modifier,
        trailingIcon = if (mode == TagChipMode.Removable) {
            {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
            }
        } else {
            null
        },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = tagColor,
            selectedLabelColor = MaterialTheme.colorScheme.surfaceVariant,
            selectedTrailingIconColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    )
}
