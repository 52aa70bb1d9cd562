/*
 * Defines the one shared price field item of type PRICE; with mask 24, bit 8 is set, so
 * subtitleRes is null and options is empty.
 */
package app.ui.compose2;

public final class PriceItem extends FieldItem {
    public static final PriceItem INSTANCE = new PriceItem(2131951762, 2131165363, FieldType.PRICE, null, 24);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on class, matching the fixed hashCode.
        if (!(other instanceof PriceItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 578741337;
    }

    @Override
    public final String toString() {
        return "Price";
    }

    public PriceItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
