/*
 * Describes a tag action item with the tag icon, no label, and a composable slot that draws the
 * tags.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.veldenex.homeorganizer.R

data class Tags(
    val tags: List<*>,
    val horizontalContentPadding: Dp = 0.dp,
    val tagsContent: @Composable () -> Unit
) : ActionItem(R.drawable.ic_tag, null, tagsContent as Function2<*, *, *>, 0)
