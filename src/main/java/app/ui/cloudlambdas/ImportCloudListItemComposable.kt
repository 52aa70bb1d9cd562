package app.ui.cloudlambdas

import app.support2.Y2_2
import q0.f3_2
import q0.k3_2
import q0.l3_2
import t0.K0_2

class ListItemComposable(
    val items: List<*>,
    val state: Any?,
    val callback: Any?,
    val listener: p9.c_2,
    val holder: Any?,
    val mode: Int,
) : kotlin.jvm.internal.m_2(4), p9.g_2 {
    /**
     * Mode 0 draws a drive file row; any other mode draws a selectable option row.
     */
    override fun g(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (this.mode) {
            0 -> {
                val itemScope = o as b0.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as t0.o_2
                val changed = (o3 as Number).toInt()
                // Bit values 4 and 2 record whether the item scope changed, unless the caller
                // already set them.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Mask 0x93 equal to 146 means neither the scope nor the index changed, so the row
                // can be skipped.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    val item = items[index] as DriveFileItem
                    composer.Q(873706254)
                    composer.Q(443825215)
                    val base = F0.n_2.q
                    // The first two entries get a section header
                    if (index >= 0 && index < 2) {
                        composer.Q(443826244)
                        if (index == 1) {
                            a0.e_2.b(androidx.compose.foundation.layout.c_2.e(base, 8f), composer)
                        }
                        // The group opened for the header is closed in both cases so the group
                        // structure stays the same.
                        composer.p(false)
                        val header = Y2_2.a(if (index == 0) 2131951781 else 2131951987, composer)
                        val headerStyle = n1.H_2.a(
                            (composer.k(l3_2.a) as k3_2).h, 0L, 0L, s1.x.L3, null, null, 0L, 0L, null,
                            null, 16777211
                        )
                        f3_2.b(
                            header, null, (composer.k(q0.T_2.a) as q0.Q_2).o, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, headerStyle, composer, 0, 0, 65530
                        )
                        a0.e_2.b(androidx.compose.foundation.layout.c_2.e(base, 8f), composer)
                    }
                    composer.p(false)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val isFirst = index == 0
                    val itemId = item.id
                    val highlighted: K0_2 = holder as t0.U_2
                    // The highlight is kept in shared state holding a file id, so at most one row
                    // is highlighted.
                    val isHighlighted = itemId == highlighted.value as String?
                    val uiState = state as ImportCloudUiState
                    val selectedId = uiState.selectedFileId
                    val id = item.id
                    val isSelected = selectedId == id
                    val isExpanded = uiState.expandedFileId == id
                    composer.Q(443859397)
                    val itemChanged = composer.f(item)
                    var highlightAction = composer.G()
                    val empty = t0.l_2.a
                    // Each callback is remembered and only rebuilt when its inputs change or
                    // nothing has been stored yet, so rows are not recomposed by fresh lambdas.
                    if (itemChanged || highlightAction === empty) {
                        highlightAction = callbacks.StateValueSetter(item, 1, highlighted)
                        composer.a0(highlightAction)
                    }
                    val onHighlight = highlightAction as p9.a_2
                    composer.p(false)
                    composer.Q(443866983)
                    val onSelect = callback as p9.c_2
                    val selectChanged = composer.f(onSelect) or composer.f(item)
                    var selectAction = composer.G()
                    if (selectChanged || selectAction === empty) {
                        // Mode 0 of the invoker routes the item to the select callback, and mode 1
                        // below routes it to the expand callback.
                        selectAction = ItemCallbackInvoker(onSelect, item, 0)
                        composer.a0(selectAction)
                    }
                    val onSelectClick = selectAction as p9.a_2
                    composer.p(false)
                    composer.Q(443864646)
                    val onExpand = listener
                    val expandChanged = composer.f(onExpand) or composer.f(item)
                    var expandAction = composer.G()
                    if (expandChanged || expandAction === empty) {
                        expandAction = ItemCallbackInvoker(onExpand, item, 1)
                        composer.a0(expandAction)
                    }
                    val onExpandClick = expandAction as p9.a_2
                    composer.p(false)
                    driveitem.DriveFileRowView.driveFileRow(
                        item, onHighlight, onSelectClick, onExpandClick, fillWidth, isHighlighted, isFirst,
                        isSelected, isExpanded, uiState.itemsEnabled, composer, 24576, 0
                    )
                    composer.p(false)
                }
                return c9.A_2.a
            }

            else -> {
                val itemScope = o as b0.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as t0.o_2
                val changed = (o3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    val option = items[index] as options.OptionItem
                    composer.Q(-1772296561)
                    val label = option.label
                    val selectedId = (state as selection.SelectionState).selectedId
                    // An option counts as selected when its id equals the selection state's id; a
                    // null selection matches no option with a non-null id.
                    val isSelected = option.id == selectedId
                    val scope = callback as E9.e_2
                    val onOptionSelected = listener as options.OptionSelectedAction
                    val listState = holder as b0.x
                    val selectionState = state as selection.SelectionState
                    rows.SelectableRows.selectableRow(
                        label, null, isSelected,
                        options.OptionClickAction(selectionState, scope, onOptionSelected, option, listState),
                        B0.d_2.b(-1957996677, shared.ContentLambda(3, option), composer), composer, 24576
                    )
                    composer.p(false)
                }
                return c9.A_2.a
            }
        }
    }
}
