/*
 * Iterates one key's stored collection and removes the key from the multimap once a removal leaves
 * that collection empty.
 */
package multimap;

import java.util.Collection;
import java.util.Iterator;

public final class MultimapValueIterator implements Iterator {
    public final AbstractMultimap multimap;
    public final Object key;
    public final Collection collection;
    public final Iterator iterator;

    public MultimapValueIterator(AbstractMultimap abstractMultimap, Object obj) {
        this.multimap = abstractMultimap;
        this.key = obj;
        // The key must be present, because a null collection makes the iterator() call throw
        // NullPointerException; MultimapValueList builds this iterator only when its collection
        // exists.
        Collection collection = (Collection) abstractMultimap.map.get(obj);
        this.collection = collection;
        this.iterator = collection.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.iterator.remove();
        if (this.collection.isEmpty()) {
            this.multimap.removeKey(this.key);
        }
    }
}
