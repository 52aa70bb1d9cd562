/*
 * Defines the one shared tag-colors field item of type TAGS_COLORS. Unlike the mask-24 items, mask
 * 16 leaves bit 8 clear, so its subtitle resource is kept; options is empty.
 */
package app.ui.compose2;

public final class TagsColorsItem extends FieldItem {
    public static final TagsColorsItem INSTANCE = new TagsColorsItem(2131951766, 2131165427, FieldType.TAGS_COLORS, 2131951765, 16);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class only, consistent with the fixed hash.
        if (!(other instanceof TagsColorsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1466638887;
    }

    @Override
    public final String toString() {
        return "TagsColors";
    }

    public TagsColorsItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , int mask) {
        super(labelRes , iconRes , fieldType , subtitleRes , mask);
    }
}
