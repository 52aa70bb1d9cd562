package app.thinglist.ui3;

/**
 * Delete action singleton; mask 16 keeps the two supplied content lambdas and defaults only the
 * remaining argument.
 */
public final class DeleteAction extends ThingActionItem {
    public static final DeleteAction INSTANCE = new DeleteAction(2131165380, 2131951908, ContentLambda.deleteContent1, ContentLambda.deleteContent2, 16);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof DeleteAction;
    }

    @Override
    public final int hashCode() {
        return 707029280;
    }

    @Override
    public final String toString() {
        return "Delete";
    }

    public DeleteAction(int iconRes, int labelRes, p9.e_2 content, p9.e_2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
