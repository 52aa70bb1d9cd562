/*
 * Packs four unrelated composable bodies into one callable. Each public constructor fixes kind and
 * stores its arguments in the same six untyped slots, and invoke switches on kind and casts the
 * slots back. A slot's meaning differs per variant: action is an onDone lambda for kind 0 but the
 * query string for kind 2. A constructor and its branch must therefore be changed together. Only
 * the kind 0 branch uses the scope argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tags.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.items.DropdownItemsContent
import app.ui2.AddItemType as FieldSpec
import app.search.SearchResultsContent
import app.thinglist.PathNavigation
import app.thinglist.ThingListDimens
import app.thinglist.ThingSearchContents
import app.ui.actions.ActionButtonContent
import app.ui.common.LabelContent
import app.ui.components.EditableField
import app.ui.components.VisibleContent as FadeVisibility
import app.ui.dimens.Dimens
import app.ui.theme.ComposableContent
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

// Composable content used by several screens; [kind] picks the variant built by each constructor.
class TagSelectorContent2 private constructor(
    val kind: Int,
    val action: Any?,
    val subject: Any?,
    val onChange: Function1<*, *>,
    val detail: Any?,
    val extra: Any?,
) {

    /**
     * Kind 1, the path bar: action holds onHome, subject the UiState, onChange the path click,
     * detail the filtered info and extra onSort.
     */
    constructor(
        state: UiState<*>,
        onHome: () -> Unit,
        onPathClick: Function1<*, *>,
        info: ThingsFilteredInfo,
        onSort: () -> Unit,
    ) : this(1, onHome, state, onPathClick, info, onSort)

    /**
     * Kind 2, the search body: action holds the query, subject the results, and onChange, detail
     * and extra the three per-item callbacks.
     */
    constructor(
        query: String,
        results: List<*>,
        onItemAction: Function1<*, *>,
        onItemSecondaryAction: Function1<*, *>,
        onItemExtraAction: Function1<*, *>,
    ) : this(2, query, results, onItemAction, onItemSecondaryAction, onItemExtraAction)

    /**
     * Kind 3, which reaches the else branch: action holds onClick, subject the text, onChange the
     * text callback, detail the field spec and extra the colour state.
     */
    constructor(
        text: String,
        onTextChange: Function1<*, *>,
        spec: FieldSpec,
        onClick: () -> Unit,
        color: State<Color>,
    ) : this(3, onClick, text, onTextChange, spec, color)

    /**
     * Kind 0, the tag text field: the parameter order differs from the slot order, so detail holds
     * onTagClick and extra holds the expanded flag.
     */
    constructor(
        onDone: () -> Unit,
        state: TagSelectorState,
        onTextChange: Function1<*, *>,
        expanded: MutableState<Boolean>,
        onTagClick: Function1<*, *>,
    ) : this(0, onDone, state, onTextChange, onTagClick, expanded)

    /**
     * The scope is typed Any so that one signature serves every variant; each branch casts only
     * the slots its constructor filled.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0, 1 or 2 falls to the else branch, which only the kind 3
        // constructor produces.
        when (kind) {
            0 -> {
                // Text field of the tag dropdown box, with its suggestion menu.
                val boxScope = scope as ExposedDropdownMenuBoxScope
                // These casts match the kind 0 constructor's slot order; a swapped argument there
                // fails here at runtime.
                val onDone = action as () -> Unit
                val state = subject as TagSelectorState
                val expanded = extra as MutableState<Boolean>
                // menuAnchor and exposedDropdownSize exist only inside the dropdown box scope,
                // which is why the branch casts scope and uses with(boxScope).
                val fieldModifier = with(boxScope) { Modifier.menuAnchor() }
                    .fillMaxWidth()
                    .then(HorizontalAlignElement(Alignment.CenterHorizontally))
                // Each edit forwards the text and then sets expanded to true, so typing reopens a
                // menu the user dismissed. The clear icon appears only for non-blank text.
                OutlinedTextField(
                    value = state.text,
                    onValueChange = { text ->
                        (onChange as (String) -> Unit)(text)
                        expanded.value = true
                    },
                    modifier = fieldModifier,
                    label = LabelContent(4, state),
                    placeholder = TagSelectorContents.placeholder,
                    leadingIcon = TagSelectorContents.leadingIcon,
                    trailingIcon = if (state.text.isBlank()) null else ComposableContent(state, 10, onDone),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onDone() }),
                    singleLine = true,
                    maxLines = 1,
                )
                // The menu needs both flags: state.menuExpanded decides whether it is composed at
                // all, and expanded.value decides whether it is open.
                if (state.menuExpanded) {
                    val menuColor = MaterialTheme.colorScheme.surfaceVariant
                    // A non-focusable popup leaves focus on the text field, so the user can keep
                    // typing while suggestions show. The items receive onTagClick and the expanded
                    // flag.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = with(boxScope) { Modifier.exposedDropdownSize() },
                        properties = PopupProperties(focusable = false),
                        containerColor = menuColor,
                        content = DropdownItemsContent(state, detail as Function1<*, *>, expanded, 2),
                    )
                }
            }
            1 -> {
                // Path bar of the thing list with the optional sort action.
                val uiState = subject as UiState<*>
                // The row has a fixed bar height with vertical padding, and it centres the path
                // and the sort button on one line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ThingListDimens.barHeight)
                        .padding(vertical = ThingListDimens.verticalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the path all the width the sort button leaves, which keeps
                    // the button at the end.
                    val pathModifier = Modifier.padding(start = ThingListDimens.startPadding).weight(1f)
                    // The data must be a ThingListData; null or another type makes this cast
                    // throw.
                    val pathList: List<PathItem> = (uiState.data as ThingListData).pathList
                    PathNavigation(
                        pathList,
                        pathModifier,
                        action as () -> Unit,
                        { (onChange as (Any?) -> Unit)(it) },
                    )
                    // The sort button shows only when sorting is offered and the filter leaves at
                    // least one thing, so an empty result hides it.
                    AnimatedVisibility(
                        visible = (uiState.data as ThingListData).showSortAlphabetically &&
                            (detail as ThingsFilteredInfo).filteredThings.isNotEmpty(),
                        content = ActionButtonContent(extra as () -> Unit, 3),
                    )
                }
            }
            2 -> {
                // Search bar content: hint, no-results text or the results.
                val query = action as String
                val results = subject as List<*>
                // The three conditions exclude each other, so one block shows at a time: an empty
                // query shows the hint, "lamp" with no results shows the no-results text, and
                // "lamp" with three results shows the list.
                FadeVisibility(query.isEmpty(), content = ThingSearchContents.emptyQuery)
                FadeVisibility(query.isNotEmpty() && results.isEmpty(), content = ThingSearchContents.noResults)
                // The item callbacks from the onChange, detail and extra slots are passed on in
                // that order.
                FadeVisibility(
                    query.isNotEmpty() && results.isNotEmpty(),
                    content = SearchResultsContent(
                        results,
                        onChange,
                        detail as Function1<*, *>,
                        extra as Function1<*, *>,
                        1,
                    ),
                )
            }
            else -> {
                // Editable field followed by a divider.
                Column {
                    val colorScheme = MaterialTheme.colorScheme
                    // The colour state is read during composition, so a change to it recomposes
                    // the field with the new colour.
                    val color = (extra as State<Color>).value
                    EditableField(
                        subject as String,
                        onChange as (String) -> Unit,
                        detail as FieldSpec,
                        colorScheme,
                        color,
                        action as () -> Unit,
                        Modifier,
                    )
                    // The divider starts 12 dp past the shared start inset and ends 16 dp from the
                    // edge, drawn at half alpha of onPrimaryContainer.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = Dimens.startInset + 12.dp, end = 16.dp),
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.5f),
                    )
                }
            }
        }
    }
}
