/*
 * Six shared composable lambdas, one per variant, that each either run one piece of content or
 * call composer.L() when the change flags masked with 11 equal 2 and composer.x() is true.
 * Variants 0 and 3 pass the value of Y2_2.a to f3_2.b, 3 with a half-weight modifier; 1 and 2 pass
 * W2_2.a results to G0_2.a; 4 builds an IconButton with a stored click handler; any other variant
 * passes a fixed Tag to EmptyPlaceholder.
 */
package app.tags.compose;

import app.model.Tag;
import app.thinglist.ui.NullFactory;
import app.util.IconButtons;
import app.util.LayoutModifiers;
import app.util.TagSelectorComponents;
import app.support2.W2_2;
import app.support2.Y2_2;
import q0.G0_2;
import q0.f3_2;

public final class TagScreenLambda implements p9.e_2 {
    public static final TagScreenLambda VARIANT_0 = new TagScreenLambda(0);
    public static final TagScreenLambda VARIANT_1 = new TagScreenLambda(1);
    public static final TagScreenLambda VARIANT_2 = new TagScreenLambda(2);
    public static final TagScreenLambda VARIANT_3 = new TagScreenLambda(3);
    public static final TagScreenLambda VARIANT_4 = new TagScreenLambda(4);
    public static final TagScreenLambda VARIANT_5 = new TagScreenLambda(5);
    /**
     * Selects the branch in invoke; the six constants use 0 to 5, and any value other than 0 to 4
     * takes the default branch.
     */
    public final int variant;

    public TagScreenLambda(int i) {
        this.variant = i;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    f3_2.b(Y2_2.a(2131951910, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            case 1: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    G0_2.a(W2_2.a(2131165382, composer, 0), null, null, 0L, composer, 56, 12);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            case 2: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    G0_2.a(W2_2.a(2131165380, composer, 0), null, null, 0L, composer, 56, 12);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            case 3: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    // LayoutModifiers.weight with 0.5f is applied to F0.n_2.q before
                    // androidx.compose.foundation.a_2.c is called on it, and the result goes in
                    // the second argument.
                    F0.q_2 modifier = androidx.compose.foundation.a_2.c(LayoutModifiers.weight(F0.n_2.q, 0.5f));
                    f3_2.b(Y2_2.a(2131952050, composer), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            case 4: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    composer.Q(174038523);
                    Object cached = composer.G();
                    t0.O_2 empty = t0.l_2.a;
                    // Only when composer.G() returns the t0.l_2.a marker is a new NullFactory(9)
                    // built and passed to composer.a0; otherwise the object G() returned is reused
                    // as the click handler.
                    if (cached == empty) {
                        cached = new NullFactory(9);
                        composer.a0(cached);
                    }
                    p9.a_2 onClick = (p9.a_2) cached;

                    composer.p(false);
                    IconButtons.IconButton(2131165445, onClick, null, null, 0L, composer, 48, 28);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            default: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    // A new Tag with id 0, name Tag 0, -1 and false is created on every run of
                    // this branch and passed with no modifier.
                    TagSelectorComponents.EmptyPlaceholder(new Tag(0L, "Tag 0", -1, false), null, composer, 0, 2);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
        }
    }
}
