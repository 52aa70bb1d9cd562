/*
 * Presents a multimap as a Map from each key to its values, reading the backing HashMap directly.
 * For a key that is present, get returns a live MultimapValueList. clear and keySet go through the
 * multimap's own map and the other methods use the map passed in; AbstractMultimap.equals passes
 * the same map for both.
 */
package multimap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import views.EntrySetView;

public final class MultimapAsMap extends AbstractMap {
    public final AbstractMultimap multimap;
    public final transient HashMap map;

    public MultimapAsMap(AbstractMultimap abstractMultimap, HashMap hashMap) {
        this.multimap = abstractMultimap;
        this.map = hashMap;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        this.multimap.map.clear();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        return new EntrySetView(this, 5);
    }

    @Override // java.util.AbstractMap, java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // When obj is another view, HashMap equality compares sizes and calls obj.get for each
            // key. Each stored ArrayList is then compared element by element with the
            // MultimapValueList that the other view returns.
            return this.map.equals(obj);
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Collection collection = (Collection) this.map.get(obj);
        if (collection == null) {
            return null;
        }
        AbstractMultimap abstractMultimap = this.multimap;
        abstractMultimap.getClass();
        // Returns a view, not the stored collection, so changes made through it go into the
        // multimap.
        return new MultimapValueList(abstractMultimap, obj);
    }

    @Override // java.util.AbstractMap, java.lang.Object
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set keySet() {
        return this.multimap.map.keySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return null;
        }
        // The values are copied into a fresh collection and the detached one is cleared, so
        // anything still holding the old collection sees it empty.
        Collection createCollection = ((ArrayListMultimap) this.multimap).createCollection();
        createCollection.addAll(collection);
        collection.clear();
        return createCollection;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.map.size();
    }

    @Override // java.util.AbstractMap, java.lang.Object
    public final String toString() {
        return this.map.toString();
    }
}
