/*
 * Defines the one shared add-receipt field item: INSTANCE passes its first two ints as labelRes
 * and iconRes with the ADD_RECEIPT type, and mask 24 has bit 8 set, so subtitleRes stays null and
 * options is empty.
 */
package app.ui.compose2;

// Field item hierarchy
public final class AddReceiptPhotoItem extends FieldItem {
    public static final AddReceiptPhotoItem INSTANCE = new AddReceiptPhotoItem(2131951760, 2131165434, FieldType.ADD_RECEIPT, null, 24);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances are equal, which agrees with the constant hash code.
        if (!(other instanceof AddReceiptPhotoItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -933035733;
    }

    @Override
    public final String toString() {
        return "AddReceiptPhoto";
    }

    public AddReceiptPhotoItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
