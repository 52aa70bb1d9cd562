package app.util

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import components.IconLabel
import helpers.CompositionHelpers
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.SpacedBy
import layout.SpacingArrangement
import layout.Spacers
import modules.SerialModule
import node.NodeSetters
import resources.IconPainters
import runtime.ComposeContext
import runtime.NodeUpdates
import serial.SerialException
import serial.Serializer
import errors.SerialErrors
import theme.ColorLocals
import theme.ColorPalette
import theme.IconElement
import theme.TextElement
import theme.TextStyles
import theme.TypographyLocals
import ui.Alignments
import ui.BaseModifier
import ui.ComposedModifiers
import ui.ElementModifier
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

object ItemComposables {
    @JvmStatic
    fun RenderItem(item: IconLabel, modifier: ElementModifier?, color: Long, composer: ComposeContext, changed: Int, defaults: Int) {
        composer.startRestart(2075248072)
        // Track which arguments changed so the group can be skipped.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(item)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            // A defaulted modifier counts as static, so it is never compared.
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        var currentColor = color
        // Color is always treated as unchanged unless the caller says otherwise.
        val checkedDirty = if ((changed and 0x380) == 0) dirty or 0x80 else dirty
        // Skips only when every tracked argument is unchanged and the composer permits skipping.
        if ((checkedDirty and 0x2db) == 146 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            val base = BaseModifier.EMPTY
            // On a recomposition with valid defaults, the previously computed defaults are kept.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = base
                }
                // Color is always taken from the palette's content color, replacing the color
                // argument.
                currentColor = (composer.consume(ColorLocals.PALETTE) as ColorPalette).contentColor
            }
            composer.endDefaults()
            val rowModifier = ModifierFractions.applyFraction(currentModifier, 0.8f)
            val rowPolicy = RowPolicies.create(Arrangements.START, Alignments.ROW_VERTICAL, composer, 48)
            val keyHash = composer.keyHash
            val locals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(rowModifier, composer)
            // Create or reuse the row node and apply its settings.
            val factory = NodeSetters.CONSTRUCTOR
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(rowPolicy, NodeSetters.SET_MEASURE_POLICY, composer)
            NodeUpdates.set(locals, NodeSetters.SET_LOCALS, composer)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            // The key hash is written only on creation or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.set(materialized, NodeSetters.SET_MODIFIER, composer)
            val iconModifier = c_2.j(base, 18)
            IconElement.render(IconPainters.painterFor(item.icon, composer, 0), null, iconModifier, currentColor, composer, 440, 0)
            Spacers.spacer(c_2.n(base, 4), composer)
            composer.startGroup(1815238719)
            // Custom content, when present, replaces the text label.
            val content = item.content
            // shown is non-null exactly when custom content was rendered.
            val shown = if (content == null) {
                null
            } else {
                content.invoke(composer, 0)
                Unit
            }
            composer.endGroup(false)
            composer.startGroup(1815238505)
            if (shown == null) {
                val label = item.label
                // A null label renders as empty text.
                val text = label ?: ""
                val style = (composer.consume(TypographyLocals.STYLES) as TextStyles).itemText
                TextElement.render(text, a_2.c(base), currentColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 48, 0, 65528)
            }
            composer.endGroup(false)
            // Closes the row node opened by startNode.
            composer.endGroup(true)
        }
        val scope = composer.endRestart()
        if (scope != null) {
            // Captures the resolved modifier and color, and bit 1 marks this as a recomposition.
            scope.block = { nextComposer: ComposeContext, _: Int ->
                RenderItem(item, currentModifier, currentColor, nextComposer, changed or 1, defaults)
            }
        }
    }

    @JvmStatic
    fun RenderItemList(items: ArrayList<IconLabel>, modifier: ElementModifier?, composer: ComposeContext, changed: Int) {
        composer.startRestart(-1407363627)
        val base = BaseModifier.EMPTY
        // An empty list emits nothing, not even the leading spacer.
        if (items.isEmpty()) {
            val emptyScope = composer.endRestart()
            if (emptyScope != null) {
                emptyScope.block = { nextComposer: ComposeContext, _: Int ->
                    RenderItemList(items, base, nextComposer, changed or 1)
                }
            }
            return
        }
        Spacers.spacer(c_2.e(base, 4), composer)
        val arrangement: SpacingArrangement = Arrangements.START
        // Items are stacked with a spacing of 2 between them.
        val columnPolicy = ColumnPolicies.create(SpacedBy(2), Alignments.COLUMN_HORIZONTAL, composer, 6)
        val keyHash = composer.keyHash
        val locals = composer.currentLocals()
        val materialized = ComposedModifiers.materialize(base, composer)
        // Create or reuse the column node and apply its settings.
        val factory = NodeSetters.CONSTRUCTOR
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdates.set(columnPolicy, NodeSetters.SET_MEASURE_POLICY, composer)
        NodeUpdates.set(locals, NodeSetters.SET_LOCALS, composer)
        val setKeyHash = NodeSetters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdates.set(materialized, NodeSetters.SET_MODIFIER, composer)
        composer.startGroup(1380486926)
        for (item in items) {
            // Defaults bit 2 makes each item use an empty modifier and the palette color.
            RenderItem(item, null, 0L, composer, 0, 6)
        }
        composer.endGroup(false)
        composer.endGroup(true)
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = { nextComposer: ComposeContext, _: Int ->
                RenderItemList(items, base, nextComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun resolveAdapter(moshi: SerialModule, type: Type): Serializer<*> {
        // Throws when no serializer is found, naming the raw class of the type.
        return SerializerLookup.serializerByJavaType(moshi, type, true)
            ?: throw SerialException(SerialErrors.notRegisteredMessage(SerializerLookup.rawClass(type).kotlin))
    }
}
