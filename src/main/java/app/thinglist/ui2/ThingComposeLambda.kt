/*
 * Captures the arguments of one of eight composables and replays that composable when invoked. The
 * arguments sit in three untyped slots plus a flag and a modifier. Each constructor fixes variant
 * and chooses which argument goes into first, second or third. invoke switches on variant and
 * casts the slots back using the same layout. The layout differs from variant to variant, so a
 * constructor and its branch in invoke must always be changed together.
 */
package app.thinglist.ui2

import androidx.lifecycle.LifecycleOwner
import components.ActionButton
import components.ImageButton
import components.OptionsDialog
import androidx.compose.ui.graphics.vector.ImageVector
import header.HeaderAction
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import sections.TitledSection
import app.thinglist.ui3.ButtonStyle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import scan.ScannerCamera
import scan.ScannerOverlay
import widgets.BottomSheet
import widgets.SelectableItem

/**
 * Restart lambda shared by several composables; [variant] selects which composable is invoked again
 * with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class ThingComposeLambda {
    /**
     * Values 0 to 6 select a named branch in invoke. Any other value, such as the 7 set for the
     * image-button arguments, falls through to ImageButton in the else branch.
     */
    val variant: Int
    /**
     * The meaning of first, second and third depends on variant. A slot holding the wrong kind of
     * value only fails at its cast inside invoke.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    val modifier: Modifier
    val third: Any?
    val changed: Int

    constructor(
        alignment: Alignment,
        imageVector: ImageVector,
        enabled: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int,
    ) {
        // Variant 7 has no branch of its own, so invoke reaches ImageButton through else. The
        // alignment is in first, the vector in second and the click handler in third.
        variant = 7
        first = alignment
        second = imageVector
        flag = enabled
        this.modifier = modifier
        third = onClick
        this.changed = changed
    }

    constructor(
        lifecycleOwner: LifecycleOwner,
        onResult: (Any?) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        changed: Int,
    ) {
        // For ScannerCamera, the lifecycle owner goes in first, the result callback in second and
        // the close callback in third.
        variant = 5
        first = lifecycleOwner
        second = onResult
        third = onClose
        this.modifier = modifier
        flag = enabled
        this.changed = changed
    }

    constructor(
        title: String,
        modifier: Modifier,
        enabled: Boolean,
        action: HeaderAction,
        content: ComposableLambda,
        changed: Int,
    ) {
        // For TitledSection, the title goes in third, the header action in first and the content
        // lambda in second. invoke wraps the content lambda as a composable content block.
        variant = 4
        third = title
        this.modifier = modifier
        flag = enabled
        first = action
        second = content
        this.changed = changed
    }

    constructor(
        text: String,
        enabled: Boolean,
        onClicked: () -> Unit,
        modifier: Modifier,
        style: ButtonStyle,
        changed: Int,
    ) {
        // For ActionButton, the text goes in first, the style in second and the click handler in
        // third.
        variant = 1
        first = text
        flag = enabled
        third = onClicked
        this.modifier = modifier
        second = style
        this.changed = changed
    }

    /**
     * Variant 6: dismiss goes in third and the flashlight handler in first; swapping them would
     * swap the callbacks passed to ScannerOverlay.
     */
    constructor(
        onDismiss: () -> Unit,
        onClickFlashlight: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        content: ComposableLambda,
        changed: Int,
    ) {
        variant = 6
        third = onDismiss
        first = onClickFlashlight
        this.modifier = modifier
        flag = enabled
        second = content
        this.changed = changed
    }

    constructor(
        sheetState: SheetState,
        onDismissRequested: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        content: ComposableLambda,
        changed: Int,
    ) {
        // For BottomSheet, the sheet state goes in first, the dismiss handler in third and the
        // content lambda in second.
        variant = 2
        first = sheetState
        third = onDismissRequested
        this.modifier = modifier
        flag = enabled
        second = content
        this.changed = changed
    }

    constructor(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        icon: (Composer, Int) -> Unit,
        content: ComposableLambda,
        changed: Int,
    ) {
        // For SelectableItem, the icon is kept as a raw (Composer, Int) function in first, and the
        // selected state is kept in flag.
        variant = 3
        flag = selected
        third = onClick
        this.modifier = modifier
        first = icon
        second = content
        this.changed = changed
    }

    constructor(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        options: List<Any?>,
        onClick: (Any?) -> Unit,
        modifier: Modifier,
        changed: Int,
    ) {
        // For OptionsDialog, the options list goes in first, the per-option click handler in
        // second and the dismiss handler in third. The visibility is kept in flag.
        variant = 0
        flag = visible
        third = onDismissRequest
        first = options
        second = onClick
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * The recomposition flags of the compiled form are gone; Compose restarts each composable
     * itself. Composable arguments kept in their compiled form are called with this composer.
     */
    @Composable
    operator fun invoke() {
        // This lambda is built for every variant but is only passed on by variants 2, 3, 4 and 6.
        // If second is not a ComposableLambda, the safe cast gives null and the content renders
        // nothing. It always passes 0 as the changed mask.
        val content: @Composable () -> Unit = { (second as? ComposableLambda)?.invoke(currentComposer, 0) }
        when (variant) {
            0 -> OptionsDialog(flag, third as () -> Unit, first as List<Any?>, second as (Any?) -> Unit, modifier)
            1 -> ActionButton(first as String, flag, third as () -> Unit, modifier, second as ButtonStyle)
            2 -> BottomSheet(first as SheetState, third as () -> Unit, modifier, flag, content)
            // The icon function is wrapped in a new composable lambda so it receives the composer
            // that is current when SelectableItem calls it, with a changed mask of 0.
            3 -> SelectableItem(flag, third as () -> Unit, modifier, { (first as (Composer, Int) -> Unit).invoke(currentComposer, 0) }, content)
            4 -> TitledSection(third as String, modifier, flag, first as HeaderAction, content)
            5 -> ScannerCamera(first as LifecycleOwner, second as (Any?) -> Unit, third as () -> Unit, modifier, flag)
            6 -> ScannerOverlay(third as () -> Unit, first as () -> Unit, modifier, flag, content)
            else -> ImageButton(first as Alignment, second as ImageVector, flag, modifier, third as () -> Unit)
        }
    }
}
