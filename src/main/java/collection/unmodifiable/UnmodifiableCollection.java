/*
 * Read-only Collection over an ArrayList held in delegate. Queries, size, toString and toArray
 * pass straight to the list, and every mutator throws UnsupportedOperationException. Iteration
 * returns the list's iterator as it is if it already carries the ReadOnlyCollection marker, and
 * otherwise wraps it in ConnectionListener. Set delegate before any call, because no method checks
 * it for null.
 */
package collection.unmodifiable;

import iterators.ConnectionListener;

import markers.ReadOnlyCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class UnmodifiableCollection<E> implements ReadOnlyCollection, Collection<E>, Serializable {

    /**
     * The list is held by reference and not copied here, so changes made to it elsewhere show
     * through every query method.
     */
    public ArrayList<E> delegate;

    @Override
    public final Object[] toArray() { return delegate.toArray(); }

    @Override
    public final <T> T[] toArray(T[] array) { return delegate.toArray(array); }

    /**
     * Each mutator throws at once, before touching delegate, so the list never changes through
     * this view.
     */
    @Override
    public final boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object element) { return delegate.contains(element); }

    @Override
    public final boolean containsAll(Collection<?> elements) { return delegate.containsAll(elements); }

    @Override
    public final boolean isEmpty() { return delegate.isEmpty(); }

    @Override
    public final Iterator<E> iterator() {
        Iterator<E> iterator = delegate.iterator();
        // The check is on the returned iterator, not on delegate; a null delegate fails on the
        // line above instead.
        if (iterator == null) throw new NullPointerException("Iterator must not be null");
        if (iterator instanceof ReadOnlyCollection) {
            return iterator;
        } else {
            return new ConnectionListener(iterator);
        }
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() { return delegate.size(); }

    @Override
    public final String toString() { return delegate.toString(); }
}
