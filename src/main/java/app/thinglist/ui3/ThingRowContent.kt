/*
 * Lays out one thing row as a coloured box. It holds a header slot, two ThingItemRow calls
 * separated by a spacer, and a highlight badge over them. Padding, fill and border colour are read
 * from State objects, so changes to those states recompose the row. The two ThingItemRow calls get
 * opposite values of checkedState. The second call takes the remaining width and gets onSelect or
 * onUnselect depending on multiSelect.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.HighlightBadge

@Composable
fun ThingRowContent(
    item: ThingItem,
    headerContent: @Composable () -> Unit,
    image: ImageBitmap,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    multiSelect: Boolean,
    onSelect: () -> Unit,
    onUnselect: () -> Unit,
    checkedState: MutableState<Boolean>,
    tagsState: MutableState<List<Any>>,
    paddingState: State<Dp>,
    colorState: State<Color>,
    otherColorState: State<Color>
) {
    // Corners are rounded only when the item is selected, otherwise they are square. Padding comes
    // before clip, so the horizontal inset stays outside the coloured area. IntrinsicSize.Min
    // gives a finite height that fillMaxHeight below can fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = paddingState.value)
            .clip(RoundedCornerShape(if (item.selected) ThingRowCornerRadius else 0.dp))
            .background(colorState.value)
            .border(
                1.dp,
                otherColorState.value,
                RoundedCornerShape(if (item.selected) ThingRowCornerRadius else 0.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(vertical = ThingRowVerticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            headerContent()
            // This call receives the inverse of checkedState.
            ThingItemRow(
                item,
                image,
                checkedState.value.not(),
                onClick,
                onLongClick,
                Modifier
            )
            Spacer(Modifier.width(ThingRowSpacing))
            // weight(1f) takes whatever width is left after the header, the first row and the
            // spacer. fillMaxHeight matches the height of the row's tallest child.
            ThingItemRow(
                item,
                multiSelect,
                checkedState.value,
                tagsState.value,
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
                if (multiSelect) onSelect else onUnselect
            )
        }
        // Declared after the Row inside the Box, so it is drawn above the row content. Its
        // trailing lambda is empty.
        HighlightBadge(item.highlighted) { }
    }
}
