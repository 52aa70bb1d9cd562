/*
 * Defines the one shared quantity field item of type QUANTITY; mask 24 sets bit 8, so the subtitle
 * is dropped and options is empty.
 */
package app.ui.compose2;

public final class QuantityItem extends FieldItem {
    public static final QuantityItem INSTANCE = new QuantityItem(2131951763, 2131165376, FieldType.QUANTITY, null, 24);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All QuantityItem objects are equal, in line with the constant hash code.
        if (!(other instanceof QuantityItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1176475515;
    }

    @Override
    public final String toString() {
        return "Quantity";
    }

    public QuantityItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
