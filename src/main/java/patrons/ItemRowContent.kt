package patrons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import composables.RenderItem
import app.thinglist.ui3.ActionItem
import app.ui.showTitledText

// Restart lambda for two composables; `kind` selects the one to call again on recomposition.
class ItemRowContent private constructor(
    private val kind: Int,
    private val changed: Int,
    private val changedBits: Int,
    private val item: Any,
    private val extra: Any,
    private val timestamp: Long,
) {
    /**
     * Kind 0 stores title as `item` and price as `extra`, so invoke passes them back to
     * showTitledText in that order.
     */
    constructor(changed: Int, changedBits: Int, timestamp: Long, title: String, price: String)
        : this(0, changed, changedBits, title, price, timestamp)

    /**
     * Kind 1 keeps the caller's `changed` and `changedBits` order, unlike kind 0, because
     * RenderItem takes them in different slots.
     */
    constructor(item: ActionItem, modifier: Modifier, timestamp: Long, changed: Int, changedBits: Int)
        : this(1, changed, changedBits, item, modifier, timestamp)

    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 keeps the icon id in changed; both kinds keep the colour in timestamp.
            0 -> Column { showTitledText(changed, item as String, Color(timestamp.toULong()), extra as String) }
            else -> RenderItem(item as ActionItem, extra as Modifier, Color(timestamp.toULong()))
        }
    }
}
