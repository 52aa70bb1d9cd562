/*
 * Wraps another iterator, forwarding hasNext and next to it while remove always throws. The
 * constructor takes a raw Iterator, so element types are not checked.
 */
package app.iterators;

import app.collections.MarkerIterator;

import java.util.Iterator;

public final class DelegatingIterator<T> implements Iterator<T>, MarkerIterator {
    public final Iterator<? extends T> iterator;

    public DelegatingIterator(Iterator iter) {
        super();
        this.iterator = iter;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final T next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }
}
