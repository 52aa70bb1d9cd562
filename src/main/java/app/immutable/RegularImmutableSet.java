/*
 * Holds an immutable set twice: once in insertion order in elements, used for iteration, copying
 * and the list view, and once in an open-addressed hash table used by contains. The hash code,
 * mask and size are supplied by the caller. The table length must therefore be a power of two with
 * tableMask equal to length minus 1. It must also keep at least one null slot, because a probe
 * that misses only stops at a null.
 */
package app.immutable;

import java.util.Iterator;

import app.util.HashMixer;

public final class RegularImmutableSet extends ImmutableSetBase {

    public static final Object[] EMPTY_ARRAY;

    public static final RegularImmutableSet EMPTY;

    public final transient Object[] elements;

    public final transient int hashCodeValue;

    public final transient Object[] hashTable;

    public final transient int size;

    public final transient int tableMask;

    static {
        EMPTY_ARRAY = new Object[0];
        // EMPTY uses the zero-length array as both its element list and its table, so contains
        // returns false at the length check.
        EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    }

    public RegularImmutableSet(int hashCodeValue, int tableMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.hashTable = hashTable;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public boolean contains(Object object) {
        // Without the length check, mask 0 would probe hashTable[0] of an empty array and throw.
        if (object == null || hashTable.length == 0) {
            return false;
        }
        int index = (object == null ? 0 : object.hashCode());
        index = HashMixer.mix(index);
        while (true) {
            // Masking inside the loop wraps the linear probe: with mask 7, slot 7 incremented to 8
            // becomes 0.
            index &= tableMask;
            Object existing = hashTable[index];
            if (existing == null) {
                return false;
            }
            if (existing.equals(object)) {
                return true;
            }
            index++;
        }
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        // Copies only the first size slots; dest must hold at least size elements.
        System.arraycopy(elements, 0, dest, 0, size);
        return size;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int hashCode() {
        return hashCodeValue;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public ImmutableListBase createAsList() {
        return ImmutableListBase.fromArray(size, elements);
    }

    @Override
    public int size() {
        return size;
    }
}
