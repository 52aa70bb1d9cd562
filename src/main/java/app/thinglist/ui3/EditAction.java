package app.thinglist.ui3;

/**
 * Edit action singleton; all three content lambdas are supplied, so no default mask is passed.
 */
public final class EditAction extends ThingActionItem {
    public static final EditAction INSTANCE = new EditAction(2131165382, 2131951910, ContentLambda.editContent1, ContentLambda.editContent2, ContentLambda.editContent3);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof EditAction;
    }

    @Override
    public final int hashCode() {
        return -410408257;
    }

    @Override
    public final String toString() {
        return "Edit";
    }

    public EditAction(int iconRes, int labelRes, p9.e_2 content, p9.e_2 secondaryContent, p9.e_2 extraContent) {
        super(iconRes, labelRes, content, secondaryContent, extraContent);
    }
}
