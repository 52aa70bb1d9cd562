/*
 * Builds placeholder rows from PlaceholderBox shapes. PlaceholderList hosts a single
 * PlaceholderGrid row inside a lazy column. PlaceholderGrid and PlaceholderBanner share one
 * layout: a row at least 64dp tall holding a leading shape, a 16dp gap, and a weighted column of
 * text-line boxes. The grid row leads with a 72×56dp rectangle and has two lines; the banner row
 * leads with a 40dp circle and has one line.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

val TinySpace = 8.dp
val PlaceholderHeight = 56.dp
val PlaceholderWidth = 72.dp
val MediumSpace = 12.dp
val LargeSpace = 40.dp

@Composable
internal fun PlaceholderList(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // With exactly one item, spacedBy(10.dp) adds no visible gap, because spacing goes only
        // between items.
        item { PlaceholderGrid() }
    }
}

@Composable
internal fun PlaceholderGrid() {
    // The minimum height of 64dp exceeds the 56dp image box, so the row is 64dp tall and the
    // centred box sits 4dp from the top and bottom.
    Row(
        modifier = Modifier
            .heightIn(min = 64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image placeholder rounded only on its right side
        PlaceholderBox(
            modifier = Modifier.size(width = PlaceholderWidth, height = PlaceholderHeight),
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = TinySpace,
                bottomEnd = TinySpace,
                bottomStart = 0.dp
            )
        )
        Spacer(modifier = Modifier.size(16.dp))
        // weight(1f) gives the column whatever width is left after the 72dp box and the 16dp
        // spacer, 88dp in all.
        Column(modifier = Modifier.weight(1f)) {
            PlaceholderBox(modifier = Modifier.width(200.dp).height(16.dp))
            Spacer(modifier = Modifier.size(8.dp))
            PlaceholderBox(modifier = Modifier.width(100.dp).height(12.dp))
        }
    }
}

@Composable
internal fun PlaceholderBanner() {
    Row(
        modifier = Modifier
            .heightIn(min = 64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the box takes 12+40=52dp of width. The clip follows size,
        // so the circle is cut from the 40dp square, not from the padded area.
        PlaceholderBox(
            modifier = Modifier
                .padding(start = MediumSpace)
                .size(LargeSpace)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.size(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            PlaceholderBox(modifier = Modifier.width(200.dp).height(16.dp))
        }
    }
}
