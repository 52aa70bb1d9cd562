/*
 * Menu entry for instructions and support with a fixed title and icon; every SupportOption equals
 * every other, shares one constant hash and prints as Support.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.R;

public final class SupportOption extends MenuItem2 {
    public static final SupportOption INSTANCE = new SupportOption(R.string.menu_Instructionsandsupport, R.drawable.lifebuoy_24px);

    public SupportOption(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SupportOption;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -348327725;
    }

    @Override
    public final String toString() {
        return "Support";
    }
}
