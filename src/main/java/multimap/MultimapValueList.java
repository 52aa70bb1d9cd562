/*
 * Acts as a live List view of one key's values in a multimap. Every call looks the key up again
 * through getCollection, so the view follows the key as it is removed or added again. Adds create
 * and register the key's list when it is absent, removals that leave the list empty drop the key,
 * and reads on an absent key fall back to empty results. Iteration goes through
 * MultimapValueIterator and MultimapListIterator, which keep the same rules for keys.
 */
package multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.support2.ListDefaults;

import app.iterators.EmptyIterator;

import mapping.EmptyValues;

public final class MultimapValueList implements List, Collection {
    /**
     * multimap and owner are set to the same object, and the methods use either one.
     */
    public final AbstractMultimap multimap;
    public final AbstractMultimap owner;
    public final Object key;

    public MultimapValueList(AbstractMultimap abstractMultimap, Object obj) {
        this.multimap = abstractMultimap;
        this.owner = abstractMultimap;
        this.key = obj;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        Collection collection = getCollection();
        // For an absent key the new list is registered before the add; ArrayList.add always
        // returns true, so the stored list ends up with the element.
        if (collection == null) {
            AbstractMultimap abstractMultimap = this.owner;
            collection = ((ArrayListMultimap) abstractMultimap).createCollection();
            abstractMultimap.map.put(this.key, collection);
        }
        return collection.add(obj);
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        Collection collection2 = getCollection();
        if (collection2 == null) {
            AbstractMultimap abstractMultimap = this.owner;
            collection2 = ((ArrayListMultimap) abstractMultimap).createCollection();
            boolean addAll = collection2.addAll(collection);
            // The new list is registered only if the add changed it, so adding an empty collection
            // for an absent key leaves the map unchanged.
            if (addAll) {
                abstractMultimap.map.put(this.key, collection2);
            }
            return addAll;
        }
        return collection2.addAll(collection);
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        List list = getCollection();
        // For an absent key the new list is empty, so index 0 is the only position ArrayList
        // accepts; any other index throws IndexOutOfBoundsException.
        if (list == null) {
            AbstractMultimap abstractMultimap = this.multimap;
            list = ((ArrayListMultimap) abstractMultimap).createCollection();
            abstractMultimap.map.put(this.key, list);
        }
        list.add(i, obj);
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        List list = getCollection();
        if (list == null) {
            AbstractMultimap abstractMultimap = this.multimap;
            ArrayList createCollection = ((ArrayListMultimap) abstractMultimap).createCollection();
            boolean addAll = createCollection.addAll(i, collection);
            // As in addAll(Collection), the map gets the new list only when the insert changed it.
            if (addAll) {
                abstractMultimap.map.put(this.key, createCollection);
            }
            return addAll;
        }
        return list.addAll(i, collection);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        // Hands iteration to MultimapListIterator, which looks the key up again and creates or
        // drops its list as needed.
        return new MultimapListIterator(this.multimap, this.key);
    }

    @Override // java.util.List
    public final boolean remove(Object obj) {
        Collection collection = getCollection();
        if (collection == null) {
            return false;
        }
        boolean remove = collection.remove(obj);
        // When the list becomes empty, its key is dropped, so it no longer appears in the map or
        // its key set.
        if (collection.isEmpty()) {
            this.owner.removeKey(this.key);
        }
        return remove;
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray() {
        Collection collection = getCollection();
        return collection == null ? ((Collection) EmptyValues.COLLECTION).toArray() : collection.toArray();
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new MultimapListIterator(this.multimap, this.key, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        // For an absent key, the removal runs on the list that ListDefaults.orEmpty returns, so
        // nothing is created in the map.
        List values = ListDefaults.orEmpty(getCollection());
        Object remove = values.remove(i);
        if (values.isEmpty()) {
            this.multimap.removeKey(this.key);
        }
        return remove;
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray(Object[] objArr) {
        Collection collection = getCollection();
        return collection == null ? ((Collection) EmptyValues.COLLECTION).toArray(objArr) : collection.toArray(objArr);
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        Collection collection = getCollection();
        if (collection != null) {
            // The list is cleared before its key is removed, so code still holding the old list
            // also sees it empty.
            collection.clear();
            this.owner.removeKey(this.key);
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        Collection collection = getCollection();
        return collection != null && collection.contains(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        Collection collection2 = getCollection();
        return collection2 != null && collection2.containsAll(collection);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        Collection collection = getCollection();
        if (collection == null) {
            // An absent key compares like an empty list, so it equals any List with no elements.
            return Collections.emptyList().equals(obj);
        }
        if (obj instanceof java.util.List) {
            List list = (java.util.List) obj;
            if (collection == list) {
                return true;
            }
            // Lists of different sizes are rejected before the walk; then elements are compared in
            // pairs, with null matching only null.
            if (list != null && collection.size() == list.size()) {
                Iterator it = collection.iterator();
                Iterator it2 = list.iterator();
                while (it.hasNext() && it2.hasNext()) {
                    Object next = it.next();
                    Object next2 = it2.next();
                    if (!(next == null ? next2 == null : next.equals(next2))) {
                        return false;
                    }
                }
                return !it.hasNext() && !it2.hasNext();
            }
        }
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // get, indexOf, lastIndexOf, set and subList run on the stored list or, for an absent key,
        // on the list that ListDefaults.orEmpty returns; none of them adds the key.
        return ListDefaults.orEmpty(getCollection()).get(i);
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        Collection collection = getCollection();
        if (collection == null) {
            return 0;
        }
        // Follows the List hash formula: start at 1, then h = 31*h + the element's hash, with null
        // counting as 0. For element hashes 2 and 5 this gives 31+2 = 33, then 33*31+5 = 1028.
        int i = 1;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            i = (i * 31) + (next == null ? 0 : next.hashCode());
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return ListDefaults.orEmpty(getCollection()).indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        Collection collection = getCollection();
        return collection == null || collection.isEmpty();
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        if (getCollection() == null) {
            // MultimapValueIterator needs the key to be present, so an absent key gets the shared
            // empty iterator.
            return EmptyIterator.INSTANCE;
        }
        return new MultimapValueIterator(this.owner, this.key);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return ListDefaults.orEmpty(getCollection()).lastIndexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        Collection collection2 = getCollection();
        if (collection2 == null) {
            return false;
        }
        boolean removeAll = collection2.removeAll(collection);
        // As in remove, a list left empty drops its key.
        if (collection2.isEmpty()) {
            this.owner.removeKey(this.key);
        }
        return removeAll;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection collection) {
        Collection collection2 = getCollection();
        if (collection2 == null) {
            return false;
        }
        boolean retainAll = collection2.retainAll(collection);
        if (collection2.isEmpty()) {
            this.owner.removeKey(this.key);
        }
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        // Replacing an element keeps the list's size, so no key needs to be added or removed.
        return ListDefaults.orEmpty(getCollection()).set(i, obj);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        Collection collection = getCollection();
        if (collection == null) {
            return 0;
        }
        return collection.size();
    }

    @Override // java.util.List
    public final java.util.List subList(int i, int i2) {
        // When the key is present, the sublist is a view of the stored list itself, so changes
        // through it do not drop the key the way this class's own removal methods do.
        return ListDefaults.orEmpty(getCollection()).subList(i, i2);
    }

    @Override // java.util.List, java.util.Collection
    public final String toString() {
        java.util.List collection = getCollection();
        return collection == null ? EmptyValues.COLLECTION.toString() : collection.toString();
    }

    public final java.util.List getCollection() {
        // Returns null when the key is absent; the cast relies on stored collections being Lists,
        // which ArrayListMultimap.createCollection provides.
        return (java.util.List) this.multimap.map.get(this.key);
    }
}
