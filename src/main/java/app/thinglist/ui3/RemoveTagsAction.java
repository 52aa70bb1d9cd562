/*
 * Identity is by class: equals accepts any RemoveTagsAction and hashCode returns a constant, so
 * maps and sets treat every instance as one key. The icon and label come from fixed resource ids,
 * and toString gives RemoveTags.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

/**
 * Remove-tags action singleton; it passes no content lambdas, and mask 16 defaults only the last
 * argument.
 */
public final class RemoveTagsAction extends ThingActionItem {
    public static final RemoveTagsAction INSTANCE = new RemoveTagsAction(2131165444, 2131951990, null, null, 16);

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

    public RemoveTagsAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
