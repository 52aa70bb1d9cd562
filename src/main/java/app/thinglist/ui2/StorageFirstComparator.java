/*
 * Orders ThingItems so storage items come first: isStorage is negated, and Boolean.compare puts
 * false, here meaning storage, before true.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;

import java.util.Comparator;

public final class StorageFirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Boolean.compare(!((ThingItem) first).isStorage(), !((ThingItem) second).isStorage());
    }
}
