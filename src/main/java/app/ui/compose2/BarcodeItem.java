/*
 * Defines the one shared barcode field item with type FIELDS_BARCODE; mask 24 includes bit 8, so
 * its subtitle is null and its options list is empty.
 */
package app.ui.compose2;

public final class BarcodeItem extends FieldItem {
    public static final BarcodeItem INSTANCE = new BarcodeItem(2131951764, 2131165354, FieldType.FIELDS_BARCODE, null, 24);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so it matches the fixed hash code below.
        if (!(other instanceof BarcodeItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2101122960;
    }

    @Override
    public final String toString() {
        return "Barcode";
    }

    public BarcodeItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
