package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

public abstract class ActionItem {
    public final int labelRes;
    public final String description;
    public final Function2 onClick;

    /**
     * Bit 2 of defaultMask clears the description and bit 4 clears the content, in both cases to
     * null.
     */
    public ActionItem(int labelRes, String description, Function2 content, int defaultMask) {
        // Bits of defaultMask select the default (null) for omitted arguments
        String resolvedDescription = (defaultMask & 2) != 0 ? null : description;
        Function2 resolvedContent = (defaultMask & 4) != 0 ? null : content;
        this.labelRes = labelRes;
        this.description = resolvedDescription;
        this.onClick = resolvedContent;
    }

    /** An item with no content; a null description shows no text. */
    public ActionItem(int labelRes, String description) {
        this(labelRes, description, null, 4);
    }
}
