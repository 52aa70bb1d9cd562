/*
 * Gives a ListIterator over one key's values that keeps the multimap's map in step. An add for a
 * key with no list registers a new list, and a remove that empties the list drops the key. If the
 * key is absent at construction, it iterates the list that ListDefaults.orEmpty returns for null.
 */
package multimap;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import app.support2.ListDefaults;

public final class MultimapListIterator implements ListIterator {
    /**
     * add replaces this when it registers a fresh list, so remove checks the list that is actually
     * in use.
     */
    public List collection;
    public final AbstractMultimap owner;
    public final Object key;
    public ListIterator iterator;

    public MultimapListIterator(AbstractMultimap abstractMultimap, Object obj) {
        this.owner = abstractMultimap;
        this.key = obj;
        List values = ListDefaults.orEmpty((List) abstractMultimap.map.get(obj));
        this.collection = values;
        this.iterator = values.listIterator();
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        AbstractMultimap abstractMultimap = this.owner;
        HashMap hashMap = abstractMultimap.map;
        Object obj2 = this.key;
        // Checks the map, not the held list, so this also runs if the key was removed after the
        // iterator was made. For example, with the key absent, add("x") stores a new list ["x"]
        // under the key and leaves the iterator after "x".
        if (hashMap.get(obj2) == null) {
            List createCollection = ((ArrayListMultimap) abstractMultimap).createCollection();
            abstractMultimap.map.put(obj2, createCollection);
            this.collection = createCollection;
            this.iterator = createCollection.listIterator();
        }
        this.iterator.add(obj);
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        return this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        this.iterator.remove();
        if (this.collection.isEmpty()) {
            this.owner.map.remove(this.key);
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        this.iterator.set(obj);
    }

    /**
     * Works like the other constructor, except that iteration starts at index i of the key's list.
     */
    public MultimapListIterator(AbstractMultimap abstractMultimap, Object obj, int i) {
        this.owner = abstractMultimap;
        this.key = obj;
        List values = ListDefaults.orEmpty((List) abstractMultimap.map.get(obj));
        this.collection = values;
        this.iterator = values.listIterator(i);
    }
}
