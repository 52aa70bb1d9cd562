package patrons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import app.util.ItemContextMenu as ItemMenu
import app.util.ThingCard as ViewModeButton
import scan.BarcodeCameraPreview
import sections.showSection
import thinglist.SearchField
import app.thinglist.ui3.ViewModeKind

// Restart lambda shared by several composables; `kind` selects the one to call again
// on recomposition with the captured arguments.
class SectionLambda private constructor(
    private val kind: Int,
    private val text: Any?,
    private val callback: Function<*>?,
    private val extra: Any?,
    private val enabled: Boolean,
    private val changedBits: Int,
) {

    // kind=1 -> lifecycle-bound composable(lifecycleOwner, callback, modifier, enabled)
    constructor(lifecycleOwner: LifecycleOwner, callback: Function1<*, *>?, modifier: Modifier, enabled: Boolean, changedBits: Int)
        : this(1, lifecycleOwner, callback, modifier, enabled, changedBits)

    // kind=0 -> showSection(title, enabled, modifier, action)
    constructor(title: String, enabled: Boolean, modifier: Modifier, action: ScrollToPatronAction?, changedBits: Int)
        : this(0, title, action, modifier, enabled, changedBits)

    // kind=4 -> ViewModeButton(type, enabled, onClick, modifier)
    constructor(type: ViewModeKind, enabled: Boolean, onClick: () -> Unit, modifier: Modifier, changedBits: Int)
        : this(4, type, onClick, modifier, enabled, changedBits)

    // kind=2 -> ItemMenu(expanded, onDismissMenu, onDelete, onEdit)
    // kind=3 -> SearchField(enabled, query, onQueryChanged, trailingIcons)
    constructor(enabled: Boolean, value: Any?, extra: Function<*>, callback: Function<*>, changedBits: Int, kind: Int)
        : this(kind, value, callback, extra, enabled, changedBits)

    /**
     * The casts must match each constructor's slot layout; a mismatched kind fails only at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // Slots for kind 0: text=title, extra=modifier, callback=action.
            0 -> showSection(
                text as String, enabled, extra as Modifier, callback as ScrollToPatronAction?,
            )
            // Kind 1 calls a lifecycle-bound composable (the camera preview) with the owner
            // stored in `text`.
            1 -> BarcodeCameraPreview(
                text as LifecycleOwner, callback as ((Any?) -> Any?)?, extra as Modifier, enabled,
            )
            // For kind 2 the shared constructor puts `value` in text, `extra` in extra and
            // `callback` in callback; all three are no-argument lambdas here.
            2 -> ItemMenu(
                enabled, text as () -> Unit, extra as () -> Unit, callback as () -> Unit,
            )
            // For kind 3 text must be a String, extra a one-argument function and callback a
            // two-argument function, or the cast throws.
            3 -> SearchField(
                enabled, text as String, extra as (String) -> Unit, callback as @Composable () -> Unit,
            )
            else -> ViewModeButton(
                text as ViewModeKind, enabled, callback as () -> Unit, extra as Modifier,
            )
        }
    }
}
