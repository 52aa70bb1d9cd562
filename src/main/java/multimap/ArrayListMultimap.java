/*
 * Uses a HashMap with initial capacity 16 and gives each new key an ArrayList with initial
 * capacity three, through createCollection.
 */
package multimap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMultimap extends AbstractMultimap implements Serializable {
    public final int expectedValuesPerKey;

    public ArrayListMultimap() {
        super(0);
        this.map = new HashMap(16);
        this.expectedValuesPerKey = 3;
    }

    public final ArrayList createCollection() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
