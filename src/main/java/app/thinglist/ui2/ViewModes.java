package app.thinglist.ui2;

import java.util.List;

import d9.m_2;

/**
 * Fixed list of view modes in display order: list first, then image grid.
 */
public abstract class ViewModes {
    public static final List viewModes;

    static {
        ViewMode[] values;
        values = new ViewMode[]{ListViewMode.INSTANCE, ImageGridMode.INSTANCE};
        viewModes = m_2.g(values);
    }
}
