/*
 * A view mode that wraps a parent mode and passes -1 to the ViewMode constructor; equality and
 * hash depend only on the parent, so two wrappers of equal parents compare equal.
 */
package app.thinglist.ui2

class TagsViewMode(val parent: ViewMode) : ViewMode(-1) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TagsViewMode) {
            return false
        }

        if (this.parent != other.parent) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return parent.hashCode()
    }

    override fun toString(): String {
        return "TagsViewMode(parent=${parent})"
    }
}
