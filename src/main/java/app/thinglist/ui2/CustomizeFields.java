/*
 * Menu entry for customizing the list's fields that carries an important flag; two instances are
 * equal exactly when their flags match, and the hash follows that flag.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.R;

public final class CustomizeFields extends MenuItem2 {
    public final boolean important;

    public CustomizeFields(boolean important) {
        // Title and icon are fixed, so only important tells instances apart.
        super(R.string.panel_custom_view_title, R.drawable.filter_vintage_24px);
        this.important = important;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomizeFields)) {
            return false;
        }
        CustomizeFields customizeFields = (CustomizeFields) obj;
        return this.important == customizeFields.important;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.important);
    }

    @Override
    public final String toString() {
        return "CustomizeFields(important=" + this.important + ")";
    }
}
