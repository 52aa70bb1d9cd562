/*
 * Represents a one-element immutable set. Membership, hash code and string form all delegate to
 * the single element, and copying writes it into slot 0 of the destination. asList builds a fresh
 * one-element list on every call after checking the element. iterator returns a single-value
 * iterator for a non-null element and an empty one otherwise.
 */
package app.immutable;

import java.util.Iterator;

import app.util.ArrayChecks;

public final class SingletonImmutableSet extends ImmutableSetBase {

    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public ImmutableListBase asList() {
        NullImpl arrayList = ImmutableListBase.NULL_IMPL;
        Object[] elements = new Object[]{element};
        // Checks the one-slot array for a null element before it is wrapped as a list.
        ArrayChecks.checkNotNullElements(1, elements);
        return ImmutableListBase.fromArray(1, elements);
    }

    @Override
    public boolean contains(Object object) {
        // Uses the element's equals, so the result follows that class's equality.
        return element.equals(object);
    }

    @Override
    public int copyIntoArray(Object[] dest) {
        // dest must have length at least 1; one element is always written.
        dest[0] = element;
        return 1;
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Iterator iterator() {
        Object element = this.element;
        if (element != null) {
            // The element is set on the iterator after construction rather than passed in.
            SingletonIterator iterator = new SingletonIterator(3);
            iterator.element = element;
            return iterator;
        } else {
            return new EmptyIterator(3);
        }
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + element.toString() + "]";
    }
}
