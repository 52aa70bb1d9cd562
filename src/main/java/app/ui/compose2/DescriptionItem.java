/*
 * Defines the one shared description field item of type DESCRIPTION; mask 24 has bit 8 set, so
 * subtitleRes is null and options is empty.
 */
package app.ui.compose2;

public final class DescriptionItem extends FieldItem {
    public static final DescriptionItem INSTANCE = new DescriptionItem(2131951761, 2131165451, FieldType.DESCRIPTION, null, 24);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every DescriptionItem equals every other, which keeps equals in step with the constant
        // hashCode.
        if (!(other instanceof DescriptionItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 239479564;
    }

    @Override
    public final String toString() {
        return "Description";
    }

    public DescriptionItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
