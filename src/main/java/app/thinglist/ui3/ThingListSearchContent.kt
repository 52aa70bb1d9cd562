/*
 * Forwards all twelve arguments positionally to SearchBar and adds nothing itself, so the order
 * here must match SearchBar's parameter order. Swapping two parameters of the same type, such as
 * the two Dp paddings, would still compile.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

@Composable
fun ThingListSearchContent(
    query: String,
    items: List<ThingItem>,
    horizontalPadding: Dp,
    topPadding: Dp,
    active: Boolean,
    onSearchbarActiveChanged: (Boolean) -> Unit,
    onQueryChanged: (String) -> Unit,
    onItemClick: (ThingItem) -> Unit,
    onProfileClick: () -> Unit,
    modifier: Modifier,
    profilePictureUrl: String?,
    content: @Composable () -> Unit,
) {
    SearchBar(
        query,
        items,
        horizontalPadding,
        topPadding,
        active,
        onSearchbarActiveChanged,
        onQueryChanged,
        onItemClick,
        onProfileClick,
        modifier,
        profilePictureUrl,
        content,
    )
}
