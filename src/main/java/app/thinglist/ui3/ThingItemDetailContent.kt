/*
 * Runs a Crossfade whose target state is the item's selected flag, labelled crossfade.
 */
package app.thinglist.ui3

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

@Composable
fun ThingItemDetailContent(item: ThingItem) {
    Crossfade(
        targetState = item.selected,
        label = "crossfade",
    ){
    }
}
