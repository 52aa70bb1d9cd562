package app.support2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose2.FieldItem
import app.ui.compose2.FieldType
import app.ui.compose2.SectionContent
import app.ui.compose2.ToggleClickHandler
import app.ui.compose2.UiState2
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel

/**
 * The fields configuration: the fields that can be switched on and off (barcode, tags and, under
 * tags, their colours) under the first header, then the premium fields, shown switched off and
 * locked, under the second, and the button that leads to the supporter tiers.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun FieldsConfigScreen(
    modifier: Modifier,
    viewModel: FieldsConfigurationViewModel,
    onNavigateBack: () -> Unit,
    onClickPremium: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The field list and the switch states come from two flows, so each can change without the
    // other.
    val fields by viewModel.fieldsState.collectAsStateWithLifecycle()
    // UiState2.tags lists the types that can be switched; the other fields are premium.
    val (optional, premium) = fields.partition { it.type in state.tags }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.panel_custom_view_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(painterResource(R.drawable.ic_arrow_back_ios_24), contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Each sticky header stays pinned at the top while its section scrolls beneath it.
            stickyHeader { SectionContent.stickyHeaderOne(this) }
            // Keys are field types, so each type may appear only once; a repeated key makes
            // LazyColumn throw.
            items(optional, key = { it.type }) { field ->
                FieldRow(field, state.isActive(field.type), ToggleClickHandler(0, { viewModel.toggle(field.type) }, true))
                // A field's options (the tag colours under tags) can be switched while it is on.
                @Suppress("UNCHECKED_CAST")
                (field.options as List<FieldItem>).forEach { option ->
                    val enabled = state.isActive(field.type)
                    // While its parent field is off, an option is disabled but still shows its own
                    // stored state.
                    FieldRow(
                        option,
                        state.isActive(option.type),
                        ToggleClickHandler(0, { viewModel.toggle(option.type) }, enabled),
                        enabled,
                        Modifier.padding(start = 32.dp),
                    )
                }
            }
            item { SectionContent.itemSpacer(this) }
            stickyHeader { SectionContent.stickyHeaderTwo(this) }
            // partition keeps the two lists disjoint, so keys never clash across sections. Premium
            // rows always show off and disabled, and their toggle does nothing.
            items(premium, key = { it.type }) { field ->
                FieldRow(field, checked = false, onToggle = {}, enabled = false)
            }
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    OutlinedButton(onClick = onClickPremium) { SectionContent.outlinedButton(this) }
                }
            }
        }
    }
}

/**
 * Any type without a flag here, the premium ones included, reads as off.
 */
private fun UiState2.isActive(type: FieldType): Boolean = when (type) {
    FieldType.FIELDS_BARCODE -> barcodeActive
    FieldType.TAGS -> tagsActive
    FieldType.TAGS_COLORS -> tagsColorsActive
    else -> false
}

/** One field: its icon, its label with the subtitle if it has one, and its switch. */
@Composable
private fun FieldRow(
    field: FieldItem,
    checked: Boolean,
    onToggle: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    ToggleRow(field.iconRes, field.labelRes, checked, enabled, onToggle, modifier, field.subtitleRes)
}
