package app.ui.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The fields configuration list's names for a [FieldItem]: a field is keyed by its [FieldType],
 * shows its icon, title and description, and lists its sub-fields (its options) under it.
 */
typealias ConfigurableField = FieldItem

/**
 * A field is keyed by its type, so checkedKeys test it by type alone, and two items of one type
 * would switch together.
 */
val FieldItem.key: FieldType get() = type
val FieldItem.icon: Int get() = iconRes
val FieldItem.title: Int get() = labelRes
val FieldItem.description: Int? get() = subtitleRes

/**
 * The cast is unchecked. If options hold anything but FieldItems, the failure comes where an
 * element is read as one, not here.
 */
@Suppress("UNCHECKED_CAST")
val FieldItem.subFields: List<FieldItem> get() = options as List<FieldItem>

/**
 * What the fields configuration list shows: the types switched on ([checkedKeys]) and whether
 * each of the three expandable fields has its sub-fields open.
 */
data class FieldsConfigurationState(
    val checkedKeys: Set<FieldType>,
    val firstFieldExpanded: Boolean = false,
    val secondFieldExpanded: Boolean = false,
    val thirdFieldExpanded: Boolean = false,
)

/** The fields whose sub-fields can open: tags (with their colours), then barcode and description. */
val FirstExpandableField: FieldItem get() = TagsItem.INSTANCE
val SecondExpandableField: FieldItem get() = BarcodeItem.INSTANCE
val ThirdExpandableField: FieldItem get() = DescriptionItem.INSTANCE

/**
 * The fixed blocks of the fields configuration list, the same that the fields screen draws
 * ([SectionContent]): the header over the switched-on fields, the divider after them, the header
 * over the others and the support button's label.
 */
object FieldsConfigurationSections {
    /**
     * Each block delegates to the fields screen's own, so the two lists look alike.
     */
    val checkedHeader: @Composable LazyItemScope.() -> Unit = { SectionContent.stickyHeaderOne(this) }
    val checkedFooter: @Composable LazyItemScope.() -> Unit = { SectionContent.itemSpacer(this) }
    val uncheckedHeader: @Composable LazyItemScope.() -> Unit = { SectionContent.stickyHeaderTwo(this) }
    val supportButtonLabel: @Composable RowScope.() -> Unit = { SectionContent.outlinedButton(this) }
}
