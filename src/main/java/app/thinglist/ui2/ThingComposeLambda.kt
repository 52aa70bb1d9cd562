package app.thinglist.ui2

import androidx.lifecycle.LifecycleOwner
import components.ActionButton
import components.ImageButton
import components.OptionsDialog
import graphics.ImageVector
import header.HeaderAction
import lambdas.ComposableLambda
import material.SheetState
import runtime.Composer
import runtime.updateChangedFlags
import sections.TitledSection
import theme.ButtonStyle
import ui.Alignment
import ui.Modifier
import widgets.BottomSheet
import widgets.SelectableItem

/**
 * Restart lambda shared by several composables; [variant] selects which composable is invoked again
 * with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ThingComposeLambda : (Composer, Int) -> Unit {
    /**
     * Chooses which composable invoke restarts; values 0 to 6 are matched explicitly and any other
     * value falls through to ImageButton.
     */
    val variant: Int
    /**
     * first, second and third hold different argument types per variant; the constructor that set
     * variant decides which cast in invoke is valid.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    /**
     * Modifier and the flag are the only arguments every variant shares, so they keep their own
     * typed fields.
     */
    val modifier: Modifier
    val third: Any?
    val changed: Int

    /**
     * Variant 7, rendered by the else branch: alignment in first, image in second, click handler
     * in third.
     */
    constructor(
        alignment: Alignment,
        imageVector: ImageVector,
        enabled: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int,
    ) {
        variant = 7
        first = alignment
        second = imageVector
        flag = enabled
        this.modifier = modifier
        third = onClick
        this.changed = changed
    }

    /**
     * Variant 5: lifecycle owner in first, result callback in second, close callback in third.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        onResult: (Any?) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        changed: Int,
    ) {
        variant = 5
        first = lifecycleOwner
        second = onResult
        third = onClose
        this.modifier = modifier
        flag = enabled
        this.changed = changed
    }

    /**
     * Variant 4: title is stored in third and the header action in first, matching the casts in
     * TitledSection.
     */
    constructor(
        title: String,
        modifier: Modifier,
        enabled: Boolean,
        action: HeaderAction,
        content: ComposableLambda,
        changed: Int,
    ) {
        variant = 4
        third = title
        this.modifier = modifier
        flag = enabled
        first = action
        second = content
        this.changed = changed
    }

    /**
     * Variant 1: text in first, style in second, click handler in third.
     */
    constructor(
        text: String,
        enabled: Boolean,
        onClicked: () -> Unit,
        modifier: Modifier,
        style: ButtonStyle,
        changed: Int,
    ) {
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
     * swap the callbacks passed to b.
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

    /**
     * Variant 2: sheet state in first, content in second, dismiss handler in third.
     */
    constructor(
        sheetState: SheetState,
        onDismissRequested: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        content: ComposableLambda,
        changed: Int,
    ) {
        variant = 2
        first = sheetState
        third = onDismissRequested
        this.modifier = modifier
        flag = enabled
        second = content
        this.changed = changed
    }

    /**
     * Variant 3: selected state lives in flag, icon in first and content in second.
     */
    constructor(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        icon: (Composer, Int) -> Unit,
        content: ComposableLambda,
        changed: Int,
    ) {
        variant = 3
        flag = selected
        third = onClick
        this.modifier = modifier
        first = icon
        second = content
        this.changed = changed
    }

    /**
     * Variant 0: visibility in flag, options in first, option click in second, dismiss in third.
     */
    constructor(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        options: List<Any?>,
        onClick: (Any?) -> Unit,
        modifier: Modifier,
        changed: Int,
    ) {
        variant = 0
        flag = visible
        third = onDismissRequest
        first = options
        second = onClick
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * The second parameter is ignored; the recomposition flags always come from the captured
     * changed value with bit 0 forced on, e.g. changed 6 becomes 7.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        when (variant) {
            0 -> OptionsDialog(
                flag,
                third as () -> Unit,
                first as List<Any?>,
                second as (Any?) -> Unit,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            1 -> ActionButton(
                first as String,
                flag,
                third as () -> Unit,
                modifier,
                second as ButtonStyle,
                composer,
                updateChangedFlags(changed or 1),
            )
            2 -> BottomSheet(
                first as SheetState,
                third as () -> Unit,
                modifier,
                flag,
                second as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            3 -> SelectableItem(
                flag,
                third as () -> Unit,
                modifier,
                first as (Composer, Int) -> Unit,
                second as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            4 -> TitledSection(
                third as String,
                modifier,
                flag,
                first as HeaderAction,
                second as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            5 -> com.bumptech.glide.b_2.a(
                first as LifecycleOwner,
                second as (Any?) -> Unit,
                third as () -> Unit,
                modifier,
                flag,
                composer,
                updateChangedFlags(changed or 1),
            )
            6 -> com.bumptech.glide.b_2.b(
                third as () -> Unit,
                first as () -> Unit,
                modifier,
                flag,
                second as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> ImageButton(
                first as Alignment,
                second as ImageVector,
                flag,
                modifier,
                third as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
