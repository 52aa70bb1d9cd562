package app.thinglist.ui3

import androidx.compose.runtime.Composable
import com.veldenex.homeorganizer.R
import tags.Tag

/**
 * The tags section among a thing's chips (after its barcode): the thing's [tags], which
 * [composeForIt] draws as a row of tag chips.
 */
class TagsItem(
    val tags: List<Tag>,
    val composeForIt: @Composable () -> Unit,
) : ActionItem(R.drawable.ic_tag, null)
