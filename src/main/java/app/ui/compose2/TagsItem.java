/*
 * Defines the one shared tags field item of type TAGS. It is built with the list constructor, so
 * it keeps its subtitle and carries TagsColorsItem.INSTANCE as its only option.
 */
package app.ui.compose2;

import java.util.List;

public final class TagsItem extends FieldItem {
    public static final TagsItem INSTANCE = new TagsItem(2131951768, 2131165445, FieldType.TAGS, 2131951767, kotlin.collections.CollectionsKt.listOf(TagsColorsItem.INSTANCE));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All TagsItem instances are equal, matching the constant hashCode.
        if (!(other instanceof TagsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -119775479;
    }

    @Override
    public final String toString() {
        return "Tags";
    }

    public TagsItem(int labelRes , int iconRes , FieldType fieldType , Integer subtitleRes , List list) {
        super(labelRes , iconRes , fieldType , subtitleRes , list);
    }
}
