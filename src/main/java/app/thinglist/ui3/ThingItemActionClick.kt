package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.ui.compose.ClickAction

class ThingItemActionClick(
    private val item: ThingItem,
    private val locked: Boolean,
    private val onAction: ClickAction,
    private val kind: Int,
) : ClickAction {
    /**
     * Every kind gets the same check: the action runs only for an enabled item while not locked.
     */
    override fun invoke() {
        when (kind) {
            0 ->if (item.enabled && !locked) onAction()
            1 ->if (item.enabled && !locked) onAction()
            else ->if (item.enabled && !locked) onAction()
        }
    }
}
