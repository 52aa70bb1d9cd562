/*
 * Singleton copy action item built from fixed icon and label resource ids, no content lambdas and
 * default mask 28. Equality is by class alone, so hashCode returns one constant and toString gives
 * Copy.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

public final class CopyAction extends ThingActionItem {
    public static final CopyAction INSTANCE = new CopyAction(2131165393, 2131951989, null, null, 28);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof CopyAction;
    }

    @Override
    public final int hashCode() {
        return -410457046;
    }

    @Override
    public final String toString() {
        return "Copy";
    }

    public CopyAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
