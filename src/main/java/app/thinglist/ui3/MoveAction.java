/*
 * Singleton move action item built from fixed icon and label resource ids, no content lambdas and
 * default mask 28. Equality is by class alone, so hashCode returns one constant and toString gives
 * Move.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

public final class MoveAction extends ThingActionItem {
    public static final MoveAction INSTANCE = new MoveAction(2131165453, 2131951912, null, null, 28);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof MoveAction;
    }

    @Override
    public final int hashCode() {
        return -410158970;
    }

    @Override
    public final String toString() {
        return "Move";
    }

    public MoveAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
