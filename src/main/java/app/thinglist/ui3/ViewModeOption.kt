package app.thinglist.ui3

import app.thinglist.ui2.ImageGridMode
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TreeViewMode

/** The view modes as the first commit's list screen names them. */
typealias ViewModeOption = ViewModeKind

/** The image grid, as ViewModeOption names it. */
val ViewModeKind.Companion.GRID: ViewModeKind get() = ViewModeKind.IMAGE_GRID

/** The list's view modes under the names the first commit's list screen uses. */
object ViewModeNames {
    /**
     * The same objects viewModeOf returns, so equality checks against these names match.
     */
    val List = ListViewMode.INSTANCE
    val Grid = ImageGridMode.INSTANCE
    val Tree = TreeViewMode
}
