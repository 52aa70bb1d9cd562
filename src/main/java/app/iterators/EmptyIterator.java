package app.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Holds no state, so one instance can serve any number of callers.
 */
public final class EmptyIterator implements Iterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    /**
     * No more elements in this iterator.
     *
     * @return false
     */
    @Override 
    public final boolean hasNext() {
        return false;
    }

    /**
     * Always throws, since this iterator is empty.
     */
    @Override 
    public final Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    /**
     * Always throws, since this iterator has no current element.
     */
    @Override 
    public final void remove() {
        // IllegalStateException follows the Iterator contract for remove with no prior next.
        throw new IllegalStateException("Iterator contains no elements");
    }
}
