/*
 * Maps each key to a collection of values kept in a HashMap, creating a key's collection on its
 * first add. Multimaps are compared through lazily built MultimapAsMap views. New collections come
 * from a cast to ArrayListMultimap, so these methods work only with that subclass.
 */
package multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.support2.ListDefaults;

import mapping.ListMapping;
import mapping.MultiMapping;

import org.apache.poi.xssf.usermodel.XSSFName;

public abstract class AbstractMultimap implements ListMapping, MultiMapping {
    /**
     * Created lazily by equals and then cached for later calls.
     */
    public transient MultimapAsMap asMap;
    public transient HashMap map;

    public AbstractMultimap() {}

    public final boolean addValue(XSSFName xSSFName, String str) {
        boolean add;
        HashMap hashMap = this.map;
        Collection collection = (Collection) hashMap.get(str);
        if (collection == null) {
            Collection createCollection = ((ArrayListMultimap) this).createCollection();
            add = createCollection.add(xSSFName);
            // The new collection is stored only if the add changed it, so this path never stores
            // an empty collection for a key.
            if (add) {
                hashMap.put(str, createCollection);
            }
        } else {
            add = collection.add(xSSFName);
        }
        return add;
    }

    public final List removeKey(Object obj) {
        // Returns the removed values, or whatever ListDefaults.orEmpty gives for the null that
        // remove returns when the key is absent.
        return ListDefaults.orEmpty((List) this.map.remove(obj));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MultiMapping) {
            MultimapAsMap ownView = this.asMap;
            if (ownView == null) {
                ownView = new MultimapAsMap(this, this.map);
                this.asMap = ownView;
            }
            // The cast assumes that any MultiMapping passed here is an AbstractMultimap; other
            // implementations throw ClassCastException.
            AbstractMultimap other = (AbstractMultimap) obj;
            MultimapAsMap otherView = other.asMap;
            if (otherView == null) {
                otherView = new MultimapAsMap(other, other.map);
                other.asMap = otherView;
            }
            return ownView.equals(otherView);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.map.toString();
    }

    public AbstractMultimap(int i) {}
}
