/*
 * Implements nine small pieces of UI in one class, picked by the index given at construction and
 * exposed as labelSlot0 to labelSlot8. Cases 0, 2, 3 and 4 show a LabelText with a string
 * resource. Cases 1 and 5 draw an icon without a description or modifier. Cases 6, 7 and the
 * default draw an icon with a modifier from c_2.j and 20, described as nothing, "Camera" and "Add
 * Image". Every branch first checks the change flags and skips its group when it can.
 */
package app.lorririx;

import app.support2.PainterResourcesKt;
import app.support2.StringResources;
import lang.Unit;
import ui.modifier.ModifierCompanion;
import functions.ComposableFunction;
import ui.material.IconKt;
import ui.material.LabelText;
import ui.runtime.Composer;

import androidx.compose.foundation.layout.c_2;

/**
 * The nine static instances are created when the class loads, and these are the objects that
 * ComposableCache wraps.
 */
public final class ContentSlot implements ComposableFunction {
    public static final ContentSlot labelSlot0 = new ContentSlot(0);
    public static final ContentSlot labelSlot1 = new ContentSlot(1);
    public static final ContentSlot labelSlot2 = new ContentSlot(2);
    public static final ContentSlot labelSlot3 = new ContentSlot(3);
    public static final ContentSlot labelSlot4 = new ContentSlot(4);
    public static final ContentSlot labelSlot5 = new ContentSlot(5);
    public static final ContentSlot labelSlot6 = new ContentSlot(6);
    public static final ContentSlot labelSlot7 = new ContentSlot(7);
    public static final ContentSlot labelSlot8 = new ContentSlot(8);

    /**
     * The index is not checked, so any value outside 0 to 7 takes the default branch and gets the
     * same UI as labelSlot8.
     */
    public ContentSlot(int index) {
        this.index = index;
    }

    /**
     * Fixed per instance, so one object always renders the same branch.
     */
    public final int index;

    /**
     * Expects a Composer as value and a Number of change bits as flag; anything else fails with
     * ClassCastException. Each branch returns Unit whether it drew or skipped.
     */
    @Override
    public final Object invoke(Object value, Object flag) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) value;
                // Check used in every branch: 0xb keeps bits 0, 1 and 3, and the group is skipped
                // only when the result is exactly 2 and the composer is skipping. Flag 2 gives 2
                // and may skip; flag 3 gives 3 and flag 10 gives 10, so both of those draw.
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    // When this path is taken, no resource is looked up and nothing is drawn in
                    // this call.
                    composer.skipToGroupEnd();
                } else {
                    // Only the string resource differs between cases 0, 2, 3 and 4; every other
                    // argument, including the trailing ints, is the same in all four.
                    LabelText.text(StringResources.stringResource(2131952053, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0, 0, 0x1fffe);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon has a null content description and no modifier; case 5 differs from
                    // this one only in the painter resource.
                    IconKt.Icon(PainterResourcesKt.painterResource(2131165362,
                            composer,
                            0),
                            null,
                            null,
                            0L,
                            composer,
                            0x38, 0xc);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    LabelText.text(StringResources.stringResource(2131951722,
                            composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0, 0, 0x1fffe);
                }
                return Unit.INSTANCE;
            }

            case 3: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    LabelText.text(StringResources.stringResource(2131951721,
                            composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0, 0, 0x1fffe);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    LabelText.text(StringResources.stringResource(2131951645,
                            composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0, 0, 0x1fffe);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.Icon(PainterResourcesKt.painterResource(2131165353,
                            composer,
                            0),
                            null,
                            null,
                            0L,
                            composer,
                            0x38, 0xc);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike cases 1 and 5, this passes a modifier from c_2.j and different
                    // trailing ints, but still gives no content description.
                    IconKt.Icon(PainterResourcesKt.painterResource(2131165354,
                            composer,
                            0),
                            null,
                            c_2.j(ModifierCompanion.Companion,
                                    20),
                            0L,
                            composer,
                            0x1b8, 8);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same call as case 6 apart from the painter and the "Camera" description.
                    IconKt.Icon(PainterResourcesKt.painterResource(2131165430,
                            composer,
                            0),
                            "Camera",
                            c_2.j(ModifierCompanion.Companion,
                                    20),
                            0L,
                            composer,
                            0x1b8, 8);
                }
                return Unit.INSTANCE;
            }
            // Handles index 8 and any index outside 0 to 7, drawing the icon described as "Add
            // Image".
            default: {
                Composer composer = (Composer) value;
                if ((((Number) flag).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.Icon(PainterResourcesKt.painterResource(2131165408,
                            composer,
                            0),
                            "Add Image",
                            c_2.j(ModifierCompanion.Companion,
                                    20),
                            0L,
                            composer,
                            0x1b8, 8);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
