package app.thinglist.ui2

/**
 * How the list of things is shown. [code] is the value stored under the DataStore key `list_type`
 * (see [app.thinglist.ui3.ViewModeKind]); while a tag filter is on, the stored mode is wrapped in a
 * [TagsViewMode], whose code is -1.
 */
abstract class ViewMode(val code: Int)

/**
 * The tree: the ancestors of the open container, root first, then the container itself, then its
 * children, each indented by its depth.
 */
data object TreeViewMode : ViewMode(1)
