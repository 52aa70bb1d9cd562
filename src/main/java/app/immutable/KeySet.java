/*
 * Presents a map's keys as a set. Membership goes through the map's hash lookup. Listing, copying
 * and iteration go through the key list over the even slots, and the size comes from the map's
 * entry count.
 */
package app.immutable;

import java.util.Iterator;

public final class KeySet extends ImmutableSetBase {

    public final transient IndexedArrayList list;

    public final transient RegularMap map;

    public KeySet(RegularMap map, IndexedArrayList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public ImmutableListBase asList() {
        return list;
    }

    @Override
    public boolean contains(Object object) {
        // A key counts as present only when get yields a non-null value, so a null key is never
        // contained.
        return map.get(object) != null;
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        return list.copyIntoArray(dest);
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public Iterator iterator() {
        return list.listIterator(0);
    }

    @Override
    public int size() {
        return map.entryCount;
    }
}
