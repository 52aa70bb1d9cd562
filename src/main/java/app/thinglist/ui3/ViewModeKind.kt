package app.thinglist.ui3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.thinglist.ui2.ImageGridMode
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.TreeViewMode
import app.thinglist.ui2.ViewMode
import com.veldenex.homeorganizer.R

/**
 * The view modes the user can choose, as the view-mode cards show them. [code] is what the
 * DataStore key `list_type` stores.
 */
enum class ViewModeKind(val code: Int, @DrawableRes val icon: Int, @StringRes val title: Int) {
    /**
     * These codes are what DataStore stores, so changing one makes stored values read as another
     * mode.
     */
    LIST(0, R.drawable.icon_list, R.string.thinglist_view_mode_list),
    TREE(1, R.drawable.ic_category, R.string.thinglist_view_mode_tree),
    IMAGE_GRID(2, R.drawable.outline_image_24, R.string.thinglist_view_mode_grid);

    companion object {
        /** The mode stored as [code]; an unknown code gives the list. */
        fun viewModeOf(code: Int): ViewMode = when (code) {
            // An unknown or missing code (for example 7) falls through to the list.
            TREE.code -> TreeViewMode
            IMAGE_GRID.code -> ImageGridMode.INSTANCE
            else -> ListViewMode.INSTANCE
        }

        /** The kind of [mode], looking through a tag filter to the mode below it. */
        fun of(mode: ViewMode): ViewModeKind {
            // A tag filter over the tree gives TREE. A code no entry has gives LIST.
            val code = if (mode is TagsViewMode) mode.parent.code else mode.code
            return entries.find { it.code == code } ?: LIST
        }
    }
}
