/*
 * Forwards every argument, in the same order, to ThingItemRow and adds no layout or behavior of
 * its own, so the two parameter lists must stay in step.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.util.ThingItemRow

@Composable
fun ThingItemComposable(
    item: ThingItem,
    selected: Boolean,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    onExpandImageClick: () -> Unit,
    onCameraClicked: () -> Unit,
    onGalleryClicked: () -> Unit,
) {
    ThingItemRow(
        item,
        selected,
        modifier,
        onItemClick,
        onItemLongClick,
        onExpandImageClick,
        onCameraClicked,
        onGalleryClicked,
    )
}
