/*
 * Builds LazyListScope content lambdas for three lists: the fields configuration page, the cloud
 * backup import list and the list screen. The fields page splits the fields by state.checkedKeys
 * into a checked section and an unchecked section. Each section sits under its own sticky header,
 * and a centered support button follows both sections. Rows are keyed by field key or entry id,
 * which lets the lazy list keep each row's state when the order changes.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.FieldConfigurationRow
import app.ui.actions.ItemActions
import app.ui.cloudlambdas.CloudBackup
import app.ui.cloudlambdas.ImportCloudItem
import app.ui.cloudlambdas.ImportState
import app.ui.cloudlambdas.backups
import app.ui.fields.SubFieldsConfiguration
import app.ui.fields.UncheckedFieldRow
import app.ui.state.ListScreenItem
import app.ui.state.ListScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed for stickyHeader, which Compose foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
fun fieldsConfigurationContent(
    fields: List<ConfigurableField>,
    state: FieldsConfigurationState,
    onFieldsConfigurationCheckedChanged: (ConfigurableField) -> Unit,
    onClickSupport: () -> Unit,
): LazyListScope.() -> Unit = {
    stickyHeader(content = FieldsConfigurationSections.checkedHeader)
    val checkedFields = fields.filter { state.checkedKeys.contains(it.key) }
    items(checkedFields, key = { it.key }) { field ->
        // Only the expandable fields keep their own expanded flag.
        val expanded = when (field) {
            // When compares by equality with these three fields, so any other field counts as
            // collapsed and never shows its sub-fields.
            FirstExpandableField -> state.firstFieldExpanded
            SecondExpandableField -> state.secondFieldExpanded
            ThirdExpandableField -> state.thirdFieldExpanded
            else -> false
        }
        Column {
            // Clicking the row passes the whole field to the callback, which decides what changes
            // in the state.
            FieldConfigurationRow(
                field.icon,
                field.title,
                expanded,
                state.checkedKeys.contains(field.key),
                { onFieldsConfigurationCheckedChanged(field) },
                null,
                field.description,
            )
            // Sub-fields show only when both conditions hold; a field that is expanded but has no
            // sub-fields shows nothing below its row.
            AnimatedVisibility(
                visible = field.subFields.isNotEmpty() && expanded,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // Sub-field rows receive the same state and callback, so their toggles go through
                // the same path as top-level rows.
                SubFieldsConfiguration(field, state, onFieldsConfigurationCheckedChanged)
            }
        }
    }
    item(content = FieldsConfigurationSections.checkedFooter)
    stickyHeader(content = FieldsConfigurationSections.uncheckedHeader)
    val uncheckedFields = fields.filter { !state.checkedKeys.contains(it.key) }
    items(uncheckedFields, key = { it.key }) { field ->
        UncheckedFieldRow(field)
    }
    item {
        // The support button is the last item, after the unchecked fields, centered in a padded
        // box of full width.
        Box(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(
                onClick = onClickSupport,
                modifier = Modifier.align(Alignment.Center),
                content = FieldsConfigurationSections.supportButtonLabel,
            )
        }
    }
}

/**
 * Backup rows have no key, so the lazy list tracks them by position. All rows share the single
 * expandedId state.
 */
fun importCloudContent(
    importState: ImportState,
    onClickRestore: (CloudBackup) -> Unit,
    onClickDelete: (CloudBackup) -> Unit,
    expandedId: MutableState<String?>,
): LazyListScope.() -> Unit = {
    items(importState.backups) { backup ->
        ImportCloudItem(backup, importState, onClickRestore, onClickDelete, expandedId)
    }
}

/**
 * Entries are keyed by id, and Compose throws on duplicate keys, so ids must be unique within
 * state.items.
 */
fun listScreenContent(
    state: ListScreenState,
    scope: CoroutineScope,
    actions: ItemActions?,
    listState: LazyListState,
): LazyListScope.() -> Unit = {
    items(state.items, key = { it.id }) { entry ->
        ListScreenItem(entry, state, scope, actions, listState)
    }
}
