/*
 * List view mode built with 0 as its ViewMode argument; all ListViewMode objects are equal and
 * share one constant hash, so INSTANCE and a fresh one compare the same.
 */
package app.thinglist.ui2;

public final class ListViewMode extends ViewMode {
    public static final ListViewMode INSTANCE = new ListViewMode(0);

    public ListViewMode(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ListViewMode;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1432954495;
    }

    @Override
    public final String toString() {
        return "ListViewMode";
    }
}
