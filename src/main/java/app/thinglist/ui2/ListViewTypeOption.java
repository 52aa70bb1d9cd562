/*
 * Menu entry for choosing the list view type, with a fixed title and icon; every
 * ListViewTypeOption equals every other, shares one constant hash, and prints as ListViewType.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.R;

public final class ListViewTypeOption extends MenuItem2 {
    public static final ListViewTypeOption INSTANCE = new ListViewTypeOption(R.string.panel_list_view_type, R.drawable.icon_list);

    public ListViewTypeOption(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ListViewTypeOption;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1765241927;
    }

    @Override
    public final String toString() {
        return "ListViewType";
    }
}
