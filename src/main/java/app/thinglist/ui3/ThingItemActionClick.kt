/*
 * Click handler object that runs onAction only while the item is enabled and not locked; every
 * value of kind takes that same path.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

class ThingItemActionClick(
    private val item: ThingItem,
    private val locked: Boolean,
    private val onAction: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 ->if (item.enabled && !locked) onAction()
            1 ->if (item.enabled && !locked) onAction()
            else ->if (item.enabled && !locked) onAction()
        }
    }
}
