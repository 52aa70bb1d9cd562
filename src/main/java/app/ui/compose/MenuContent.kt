package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.support2.TagContent
import app.tags.Tag
import app.ui2.TagData
import app.util.OverflowMenu
import app.thinglist.state.MenuOption

// Recomposes either the overflow menu (kind 0) or the tag content (kind 1) with the captured arguments.
class MenuContent private constructor(
    val kind: Int,
    val changed: Int,
    val changedExtra: Int,
    val data: Any?,
    val tagData: Any?,
    val modifier: Modifier,
    val enabled: Boolean,
    val onDismissMenu: () -> Unit,
) {

    /**
     * Tag form: stored as kind 1, with tag kept in data and tagData in its own slot.
     */
    constructor(
        tag: Tag,
        modifier: Modifier,
        enabled: Boolean,
        tagData: TagData?,
        onDismissMenu: () -> Unit,
        changed: Int,
        changedExtra: Int,
    ) : this(1, changed, changedExtra, tag, tagData, modifier, enabled, onDismissMenu)

    /**
     * Menu form: stored as kind 0, reusing data for options and tagData for the click handler, so
     * invoke must cast them back by kind.
     */
    constructor(
        enabled: Boolean,
        options: List<*>,
        changed: Int,
        modifier: Modifier,
        onOptionClicked: (Int) -> Unit,
        onDismissMenu: () -> Unit,
        changedExtra: Int,
    ) : this(0, changed, changedExtra, options, onOptionClicked, modifier, enabled, onDismissMenu)

    /**
     * Any kind other than 0 is treated as the tag form.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val options = data as List<*>
                val onOptionClicked = tagData as (Int) -> Unit
                // Here changed is passed as the selected index, not as flags; a click hands back
                // the option's index.
                OverflowMenu(
                    enabled, options.filterIsInstance<MenuOption>(), this@MenuContent.changed, modifier,
                    { onOptionClicked(options.indexOf(it)) }, onDismissMenu,
                )
            }
            else -> {
                val tag = data as Tag
                // In the tag form enabled is whether the tag's menu is open.
                TagContent(
                    tag, modifier, enabled, tagData as TagData?, onDismissMenu,
                )
            }
        }
    }
}
