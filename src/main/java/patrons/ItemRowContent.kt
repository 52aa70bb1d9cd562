package patrons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import composables.RenderItem
import app.thinglist.ui3.ActionItem
import ui.showTitledText

// Restart lambda for two composables; `kind` selects the one to call again on recomposition.
class ItemRowContent private constructor(
    private val kind: Int,
    private val changed: Int,
    private val changedBits: Int,
    private val item: Any,
    private val extra: Any,
    private val timestamp: Long,
) : Function2<Composer, Int, Unit> {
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

    override fun invoke(composer: Composer, unused: Int) {
        val undecorated = composer
        when (kind) {
            // Setting bit 0 forces the restarted call to recompose instead of skipping; kind 0
            // applies this to changedBits, kind 1 to changed.
            0 -> showTitledText(changed, item as String, timestamp, extra as String, undecorated, updateChangedFlags(changedBits or 1))
            else -> RenderItem(item as ActionItem, extra as Modifier, timestamp, undecorated, updateChangedFlags(changed or 1), changedBits)
        }
    }
}
