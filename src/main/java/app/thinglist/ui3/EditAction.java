/*
 * Unlike its siblings, the constructor's fifth parameter is a Function2 forwarded unchanged, so
 * the superclass constructor that accepts a lambda in that slot is the one called. Equality is by
 * class, hashCode is a constant and toString gives Edit.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

/**
 * Edit action singleton; it passes no content lambdas and no default mask.
 */
public final class EditAction extends ThingActionItem {
    public static final EditAction INSTANCE = new EditAction(2131165382, 2131951910, null, null, null);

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

    public EditAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, Function2 extraContent) {
        super(iconRes, labelRes, content, secondaryContent, extraContent);
    }
}
