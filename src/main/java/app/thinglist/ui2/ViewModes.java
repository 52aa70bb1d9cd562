/*
 * Fixed-size list of the two view modes in order: list first, then image grid.
 */
package app.thinglist.ui2;

import java.util.Arrays;
import java.util.List;

public abstract class ViewModes {
    public static final List viewModes;

    static {
        ViewMode[] values;
        values = new ViewMode[]{ListViewMode.INSTANCE, ImageGridMode.INSTANCE};
        viewModes = Arrays.asList(values);
    }
}
