/*
 * Implements a read-only map whose entries sit in one array of alternating keys and values. An
 * optional hash index in table, a byte[], short[] or int[], records the array position of each
 * key. get hashes the key, probes the index linearly and reads the value from the slot after the
 * matching key. A single entry is compared directly without the index. Key, value and entry views
 * are built on first request, cached in transient fields and all share the same array. Every
 * mutator throws UnsupportedOperationException.
 */
package app.immutable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.util.ArgChecks;
import app.util.HashMixer;

public final class RegularMap implements Map, Serializable {

    public static final RegularMap EMPTY;

    /**
     * Entry i stores its key at 2*i and its value at 2*i+1.
     */
    public final Object[] alternatingKeysAndValues;

    /**
     * Number of entries, which is half the used array length.
     */
    public final int entryCount;

    public transient EntrySet entrySetCache;

    public transient KeySet keySetCache;

    public transient IndexedArrayList valuesCache;

    /**
     * Null, or a hash index whose length is a power of two and whose slots hold key positions in
     * alternatingKeysAndValues. The all-ones value of the element type marks an empty slot: 255
     * for byte, 65535 for short, -1 for int.
     */
    public final Object table;

    static {
        // Zero entries and no index, so get returns null for every key.
        EMPTY = new RegularMap(0, null, new Object[0]);
    }

    public RegularMap(int entryCount, Object table, Object[] alternatingKeysAndValues) {
        this.table = table;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // This works because stored values are non-null; get treats a null result as absence.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object object) {
        // Builds or reuses the value view over the odd slots (offset 1), the same cache that
        // values fills.
        IndexedArrayList values = valuesCache;
        if (values == null) {
            values = new IndexedArrayList(alternatingKeysAndValues, 1, entryCount);
            valuesCache = values;
        }
        return values.contains(object);
    }

    @Override
    public final Set entrySet() {
        EntrySet entrySet = entrySetCache;
        if (entrySet == null) {
            entrySet = new EntrySet(this, alternatingKeysAndValues, entryCount);
            entrySetCache = entrySet;
        }
        return entrySet;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Map) {
            // Compares entry sets, so any Map with the same entries is equal whatever its class.
            return entrySet().equals(((Map) object).entrySet());
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        Object result = null;
        if (key != null) {
            Object[] pairs = alternatingKeysAndValues;
            // For one entry the index is skipped. The key at slot 0 is compared and the value at
            // slot 1 returned.
            if (entryCount == 1) {
                Object key0 = pairs[0];
                Objects.requireNonNull(key0);
                if (key0.equals(key)) {
                    result = pairs[1];
                    Objects.requireNonNull(result);
                    return result;
                }
                return null;
            }
            // open-addressing lookup: the table holds indexes of keys in the pairs array
            Object table = this.table;
            // Without an index only the single-entry branch above can find a key; EMPTY returns
            // here.
            if (table == null) {
                return null;
            } else if (table instanceof byte[]) {
                byte[] index = (byte[]) table;
                // A table of length 8 gives mask 7, keeping every probe inside the array.
                int mask = index.length - 1;
                int hash = HashMixer.mix(key.hashCode());
                while (true) {
                    hash &= mask;
                    // Masking with 0xFF turns the signed byte into 0..255, so the empty marker
                    // stored as -1 reads as 255.
                    int entryIndex = index[hash] & 0xFF;
                    if (entryIndex == 255) {
                        return null;
                    }
                    if (key.equals(pairs[entryIndex])) {
                        // Keys sit at even positions, so flipping the low bit gives the next slot:
                        // key at 6, value at 7.
                        result = pairs[entryIndex ^ 1];
                        break;
                    }
                    hash++;
                }
            } else if (table instanceof short[]) {
                short[] index = (short[]) table;
                int mask = index.length - 1;
                int hash = HashMixer.mix(key.hashCode());
                while (true) {
                    hash &= mask;
                    // The same probe as the byte case, with 0xFFFF widening the short and 65535 as
                    // the empty marker.
                    int entryIndex = index[hash] & 0xFFFF;
                    if (entryIndex == 65535) {
                        return null;
                    }
                    if (key.equals(pairs[entryIndex])) {
                        result = pairs[entryIndex ^ 1];
                        break;
                    }
                    hash++;
                }
            } else {
                int[] index = (int[]) table;
                int mask = index.length - 1;
                int hash = HashMixer.mix(key.hashCode());
                while (true) {
                    hash &= mask;
                    int entryIndex = index[hash];
                    // Unlike the narrower tables, a miss breaks out with result still null and
                    // returns through the check below.
                    if (entryIndex == -1) {
                        break;
                    }
                    if (key.equals(pairs[entryIndex])) {
                        result = pairs[entryIndex ^ 1];
                        break;
                    }
                    hash++;
                }
            }
        }
        if (result == null) {
            return null;
        }
        return result;
    }

    @Override
    public final Object getOrDefault(Object object, Object object2) {
        Object obj = get(object);
        if (obj != null) {
            return obj;
        }
        return object2;
    }

    @Override
    public final int hashCode() {
        // Fills the entry-set cache if needed, then adds the entry hash codes with int wraparound;
        // a null entry counts as 0.
        EntrySet entrySet = entrySetCache;
        if (entrySet == null) {
            entrySet = new EntrySet(this, alternatingKeysAndValues, entryCount);
            entrySetCache = entrySet;
        }
        int hash = 0;
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Object entry = it.next();
            hash += (entry != null ? entry.hashCode() : 0);
            hash = ~~hash;
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set keySet() {
        KeySet keySet = keySetCache;
        if (keySet == null) {
            keySet = new KeySet(this, new IndexedArrayList(alternatingKeysAndValues, 0, entryCount));
            keySetCache = keySet;
        }
        return keySet;
    }

    @Override
    public final Object put(Object object, Object object2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return entryCount;
    }

    @Override
    public final String toString() {
        int size = entryCount;
        ArgChecks.checkNonNegative(size, "size");
        // Reserves about 8 characters per entry, computed in long and capped at 2^30. For example,
        // 200,000,000 entries would ask for 1.6 billion but get 1,073,741,824.
        StringBuilder sb = new StringBuilder((int) Math.min(((long) size) * 8L, 1073741824L));
        sb.append('{');
        // The separator is written before every entry except the first, giving {a=1, b=2}.
        boolean first = true;
        Iterator it = entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values( ) {
        // Shares the value-view cache with containsValue, so both return the same list object.
        IndexedArrayList values = valuesCache;
        if (values == null) {
            values = new IndexedArrayList(alternatingKeysAndValues, 1, entryCount);
            valuesCache = values;
        }
        return values;
    }
}
