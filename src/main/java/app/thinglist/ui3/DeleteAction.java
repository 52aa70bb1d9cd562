/*
 * Identity is by class: equals accepts any DeleteAction and hashCode returns a constant, so maps
 * and sets treat every instance as one key. The icon and label come from fixed resource ids, and
 * toString gives the short name Delete.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

/**
 * Delete action singleton; it passes no content lambdas, and mask 16 defaults only the last
 * argument.
 */
public final class DeleteAction extends ThingActionItem {
    public static final DeleteAction INSTANCE = new DeleteAction(2131165380, 2131951908, null, null, 16);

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

    public DeleteAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
