/*
 * Singleton action item for adding tags, built from fixed icon and label resource ids, no content
 * lambdas and default mask 28. Equality is by class alone, so hashCode returns one constant and
 * toString gives AddTags.
 */
package app.thinglist.ui3;

import kotlin.jvm.functions.Function2;

public final class AddTagsAction extends ThingActionItem {
    public static final AddTagsAction INSTANCE = new AddTagsAction(2131165448, 2131951988, null, null, 28);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof AddTagsAction;
    }

    @Override
    public final int hashCode() {
        return 2038985605;
    }

    @Override
    public final String toString() {
        return "AddTags";
    }

    public AddTagsAction(int iconRes, int labelRes, Function2 content, Function2 secondaryContent, int defaultMask) {
        super(iconRes, labelRes, content, secondaryContent, defaultMask);
    }
}
