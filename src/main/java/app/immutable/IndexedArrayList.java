/*
 * Exposes every other slot of a shared array as a read-only list, so one alternating key/value
 * array can serve as both a key list (offset 0) and a value list (offset 1). It reports itself as
 * a partial view because it covers only part of that array.
 */
package app.immutable;

import java.util.Objects;

import app.util.IndexChecks;

public final class IndexedArrayList extends ImmutableListBase {

    public final transient int length;

    public final transient Object[] array;

    public final transient int offset;

    public IndexedArrayList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // The bound is the logical length, not the array length, so index must lie in 0..length-1.
        IndexChecks.checkElementIndex(index, length);
        // the backing array alternates key and value; offset picks which of the two
        Object element = array[index * 2 + offset];
        // With offset 1, index 2 reads slot 5; a null there throws NullPointerException instead of
        // being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return length;
    }
}
