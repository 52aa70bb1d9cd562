/*
 * Parameter object carrying a list of thing ids. Equality and hashing follow the list, so two
 * instances with the same ids in the same order are equal.
 */
package usecase.params;

import java.util.ArrayList;

public final class ThingIdListParams {

    public final ArrayList thingIds;

    public ThingIdListParams(ArrayList thingsIds) {
        this.thingIds = thingsIds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingIdListParams)) return false;
        ThingIdListParams
                that = (ThingIdListParams) other;
        if (!thingIds.equals(that.thingIds))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return thingIds.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label reads thingsIds, as the constructor parameter does.
        return "Params(thingsIds=" + thingIds + ")";
    }
}
