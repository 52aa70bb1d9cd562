package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

/**
 * An action on the selected things as the selection bar shows it: its icon and label, and up to
 * three pieces of composable content (null for none).
 */
public abstract class ThingActionItem {
    public final int iconRes;
    public final int labelRes;
    /**
     * These are raw Function2 values, so Kotlin callers see platform types; null stands for no
     * content.
     */
    public final Function2 content;
    public final Function2 secondaryContent;
    public final Function2 extraContent;

    public ThingActionItem(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, Function2 extraContent) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.extraContent = extraContent;
    }

    /**
     * Bits 4, 8 and 16 of defaultMask leave the content, the secondary content and the extra
     * content at their default, null.
     */
    public ThingActionItem(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        // Only bits 4 and 8 are read. extraContent is always null through this constructor, so bit
        // 16 changes nothing. For example, mask 12 leaves no content at all.
        this(iconRes, labelRes, (defaultMask & 4) != 0 ? null : content, (defaultMask & 8) != 0 ? null : secondaryContent, null);
    }
}
