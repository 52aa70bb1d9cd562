/*
 * Renders a compact pill with an icon and an item count, styled by a ButtonStyle, and builds a
 * Rect from an offset and a size. The visible text depends on showZero, while the icon's
 * accessibility label is the plural resource whatever that flag is.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R
import app.thinglist.ui3.ButtonStyle
import app.thinglist.ui3.DefaultButtonStyle
import app.thinglist.ui3.backgroundColor
import app.thinglist.ui3.gap
import app.thinglist.ui3.iconSize
import app.thinglist.ui3.shape
import app.thinglist.ui3.textStyle

@Composable
fun ItemCount(
    count: Int,
    modifier: Modifier,
    style: ButtonStyle = DefaultButtonStyle,
    showZero: Boolean = false
) {
    // Padding is applied after background, so it insets the icon and text inside the colored shape
    // rather than adding space outside it.
    Row(
        modifier = modifier
            .wrapContentSize()
            .background(style.backgroundColor(), style.shape)
            .padding(style.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(2131165377),
            contentDescription = pluralStringResource(R.plurals.items_count, count, count),
            modifier = Modifier.size(style.iconSize),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(style.gap))
        // With showZero false, 0 shows as "0"; with it true, 0 shows the thing_empty string and 5
        // shows the items_count plural for 5.
        val text = when {
            !showZero -> count.toString()
            else -> when (count) {
                0 -> stringResource(R.string.thing_empty)
                else -> pluralStringResource(R.plurals.items_count, count, count)
            }
        }
        val textStyle = style.textStyle()
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = textStyle
        )
    }
}

/**
 * Right and bottom are offset plus size, so offset (10, 20) with size (30, 40) gives Rect(10, 20,
 * 40, 60).
 */
fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect =
    Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
