/*
 * Singleton select-all action item built from fixed icon and label resource ids, no content
 * lambdas and default mask 28. Equality is by class alone, so hashCode returns one constant and
 * toString gives SelectAll.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

public final class SelectAllAction extends ThingActionItem {
    public static final SelectAllAction INSTANCE = new SelectAllAction(2131165366, 2131952034, null, null, 28);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof SelectAllAction;
    }

    @Override
    public final int hashCode() {
        return -767539344;
    }

    @Override
    public final String toString() {
        return "SelectAll";
    }

    public SelectAllAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
