/*
 * Grid view mode built with 2 as its ViewMode argument; all ImageGridMode objects are equal and
 * share one constant hash, so INSTANCE and a freshly built one compare the same.
 */
package app.thinglist.ui2;

public final class ImageGridMode extends ViewMode {
    public static final ImageGridMode INSTANCE = new ImageGridMode(2);

    public ImageGridMode(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ImageGridMode;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2085166576;
    }

    @Override
    public final String toString() {
        return "ImageGridViewMode";
    }
}
