/*
 * Holds the display data of one configurable field: label and icon resources, its FieldType, an
 * optional subtitle and a list of child items. Subclasses pass these through one of two
 * constructors.
 */
package app.ui.compose2;

import java.util.List;

public abstract class FieldItem {
    public final int iconRes;
    public final int labelRes;
    /**
     * Child items shown with this one: TagsItem puts TagsColorsItem here, while items built
     * through the mask constructor get an empty list.
     */
    public final List options;
    public final FieldType type;
    public final Integer subtitleRes;

    public FieldItem(int labelRes , int iconRes , FieldType fieldType, Integer subtitleRes , List options) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.type = fieldType;
        this.subtitleRes = subtitleRes;
        this.options = options;
    }

    // Bit 8 of the mask drops the subtitle; the options list is empty
    public FieldItem(int labelRes , int iconRes , FieldType fieldType, Integer subtitleRes , int mask) {
        this(labelRes, iconRes, fieldType, (mask & 8) != 0 ? null : subtitleRes, kotlin.collections.CollectionsKt.emptyList());
    }
}
