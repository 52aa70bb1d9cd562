/*
 * Builds a tag picker from the view model's state: TagSelector collects that state and forwards
 * one view-model method per callback to TagSelectorLayout. The layout places a top row over a flow
 * row of the state's tags. The top row holds a dropdown panel and an action button that animates
 * in with showAction. The flow row's line limit animates between a collapsed and an expanded
 * count. A placeholder row for a tag and a helper that counts days of a given weekday between two
 * serial dates complete the set.
 */
package app.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.util.LocaleUtil
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tags.Tag
import app.tags.compose.ExpandCollapseIndicator
import app.tags.compose.TagFlowRowContent
import app.tags.compose.TagSelectorAction
import app.tags.compose.TagSelectorDropdownContent
import app.tags.compose.TagSelectorState
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import java.util.Calendar
import kotlin.math.floor

@Composable
fun EmptyPlaceholder(
    tag: Tag,
    modifier: Modifier = Modifier,
) {
    // The modifier parameter is applied only to the name Text below, not to this fixed-height,
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.img_add_user),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = tag.name,
            modifier = modifier.weight(1f, fill = false)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.add_a_new_user),
            modifier = Modifier.alpha(.8f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagSelectorContent(
    tagSelectorState: TagSelectorState,
    isEnabled: Boolean,
    onDelete: (Tag) -> Unit,
    onEdit: (Tag) -> Unit,
    onClickTag: (Tag) -> Unit,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 3,
    expandedMaxLines: Int = 100,
    readOnly: Boolean
) {
    // Passed to both indicators so either can toggle it; maxLines is recomputed from it on each
    // recomposition.
    val expandedState = remember { mutableStateOf(false) }
    val maxLines = if (expandedState.value) expandedMaxLines else collapsedMaxLines
    // Animating the limit steps it through the whole numbers in between, so going from 3 to 100
    // reveals rows gradually instead of all at once.
    val maxLinesState = animateIntAsState(maxLines, label = "")

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        maxLines = maxLinesState.value,
        overflow = FlowRowOverflow.expandOrCollapseIndicator(
            expandIndicator = { ExpandCollapseIndicator(expandedState = expandedState, collapse = false) },
            collapseIndicator = { ExpandCollapseIndicator(expandedState = expandedState, collapse = true) },
            minRowsToShowCollapse = 4
        )
    ) {
        TagFlowRowContent(
            state = tagSelectorState,
            onClear = onDelete,
            readOnly = readOnly,
            enabled = isEnabled,
            onFocus = onEdit,
            onSelect = onClickTag
        ).invoke(this)
    }
}
@Composable
fun TagSelector(
    modifier: Modifier,
    viewModel: TagSelectorViewModel,
    isEnabled: Boolean
) {
    // collectAsStateWithLifecycle stops collecting uiState while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Editability comes from the state and isEnabled from the caller, and both are passed on
    // separately.
    val readOnly = !state.isEditable
    
    TagSelectorLayout(
        tagSelectorState = state,
        isEnabled = isEnabled,
        onClickTag = viewModel::onClickTag,
        onTextChange = viewModel::onTextChange,
        onCancelEdit = viewModel::clearTagEdit,
        onClickAdd = viewModel::onClickAdd,
        onDelete = viewModel::onDelete,
        onClickSelectedTag = viewModel::onClickSelectedTag,
        onEdit = viewModel::onEdit,
        onClickAction = viewModel::onClickAction,
        modifier = modifier,
        readOnly = readOnly
    )
}
@Composable
fun TagSelectorLayout(
    tagSelectorState: TagSelectorState,
    isEnabled: Boolean,
    onClickTag: (Tag) -> Unit,
    onTextChange: (String) -> Unit,
    onCancelEdit: () -> Unit,
    onClickAdd: () -> Unit,
    onDelete: (Tag) -> Unit,
    onClickSelectedTag: (Tag) -> Unit,
    onEdit: (Tag) -> Unit,
    onClickAction: (Int) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean
) {
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the panel all the width left after the action button, whose
                // width animates in and out with showAction.
                TagSelectorPanel(
                    tagSelectorState = tagSelectorState,
                    onClickTag = onClickTag,
                    onClickAdd = onClickAdd,
                    onTextChange = onTextChange,
                    onCancelEdit = onCancelEdit,
                    onDelete = onDelete,
                    onEdit = onEdit,
                    modifier = Modifier.weight(1f)
                )
                AnimatedVisibility(
                    visible = tagSelectorState.showAction,
                    enter = fadeIn() + expandHorizontally(),
                    exit = fadeOut() + shrinkHorizontally()
                ) {
                    TagSelectorAction(
                        tagSelectorState = tagSelectorState,
                        onClick = onClickAction
                    )
                }
            }
        
            Spacer(modifier = Modifier.height(8.dp))
        
            // The tag list receives onClickSelectedTag, not the panel's onClickTag, so clicks in
            // the two places reach different view model methods.
            TagSelectorContent(
                tagSelectorState = tagSelectorState,
                isEnabled = isEnabled,
                onDelete = onDelete,
                onEdit = onEdit,
                onClickTag = onClickSelectedTag,
                readOnly = readOnly
            )
        }
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagSelectorPanel(
    tagSelectorState: TagSelectorState,
    onClickTag: (Tag) -> Unit,
    onTextChange: (String) -> Unit,
    onCancelEdit: () -> Unit,
    onClickAdd: () -> Unit,
    onDelete: (Tag) -> Unit,
    onEdit: (Tag) -> Unit,
    modifier: Modifier
) {
    // The dropdown's open flag lives here and is handed to the content, so both the box's expand
    // gesture and the content can change it.
    val expanded = remember { mutableStateOf(false) }
    
    Column(modifier = modifier) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it }
        ) {
            // The box stacks its children: in a column the edit row (delete, cancel) goes under the
            // field instead of over the field's save button.
            Column {
                TagSelectorDropdownContent(
                    onClickAdd = onClickAdd,
                    state = tagSelectorState,
                    onClickTag = onClickTag,
                    onTextChange = onTextChange,
                    onCancelEdit = onCancelEdit,
                    onDelete = onDelete,
                    expandedState = expanded,
                    onEdit = onEdit
                )
            }
        }
    }
}
/**
 * Counts the whole serial dates from the floored smaller bound to the floored larger bound whose
 * DAY_OF_WEEK equals day, using Calendar's numbering (Sunday is 1, Saturday 7). The count is
 * negated when min is larger than max.
 */
fun countWeekdays(min: Double, max: Double, day: Int): Int {
    // Both bounds are floored after ordering, so the range is inclusive: min 3.9 and max 1.2 give
    // start 1 and end 3, and three dates are checked.
    var start = floor(if (min < max) min else max).toInt()
    var end = floor(if (max > min) max else min).toInt()
    var dayCount = 0

    while (start <= end) {
        val calendar = LocaleUtil.getLocaleCalendar()
        // Each serial number is read in the 1900 date system (false) into a fresh calendar that
        // uses POI's user time zone and locale.
        calendar.time = DateUtil.getJavaDate(start.toDouble(), false)

        if (calendar[Calendar.DAY_OF_WEEK] == day) {
            dayCount++
        }

        start++
    }

    // Equal bounds count as ascending: min 2.0 and max 2.0 check one date and return 1 or 0, never
    // a negative.
    return if (min <= max) dayCount else -dayCount
}
