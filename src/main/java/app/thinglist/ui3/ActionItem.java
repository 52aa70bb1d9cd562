package app.thinglist.ui3;

public abstract class ActionItem {
    public final int labelRes;
    public final String description;
    public final p9.e_2 onClick;

    /**
     * Bit 2 of defaultMask clears the description and bit 4 clears the content, in both cases to
     * null.
     */
    public ActionItem(int labelRes, String description, B0.c_2 content, int defaultMask) {
        // Bits of defaultMask select the default (null) for omitted arguments
        String resolvedDescription = (defaultMask & 2) != 0 ? null : description;
        B0.c_2 resolvedContent = (defaultMask & 4) != 0 ? null : content;
        this.labelRes = labelRes;
        this.description = resolvedDescription;
        this.onClick = resolvedContent;
    }
}
