package app.thinglist.ui3;

/**
 * Remove-tags action singleton; mask 16 keeps both supplied content lambdas and defaults only the
 * remaining argument.
 */
public final class RemoveTagsAction extends ThingActionItem {
    public static final RemoveTagsAction INSTANCE = new RemoveTagsAction(2131165444, 2131951990, ContentLambda.removeTagsContent1, ContentLambda.removeTagsContent2, 16);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof RemoveTagsAction;
    }

    @Override
    public final int hashCode() {
        return 436199346;
    }

    @Override
    public final String toString() {
        return "RemoveTags";
    }

    public RemoveTagsAction(int iconRes, int labelRes, p9.e_2 content, p9.e_2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
