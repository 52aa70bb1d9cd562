/*
 * Composable lambda with two branches chosen by kind: 0 passes the tag's name to f3_2.b, and any
 * other value passes the tag with a modifier to TagSelectorComponents.EmptyPlaceholder.
 */
package app.tags.compose;

import app.model.Tag;
import app.util.TagSelectorComponents;
import q0.f3_2;

public final class TagChipLambda implements p9.e_2 {
    public final int kind;
    public final Tag tag;

    public TagChipLambda(Tag tag, int i) {
        this.kind = i;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                // The body runs unless the flags masked with 11 equal 2 and composer.x() is true;
                // in that case only composer.L() is called.
                if ((intValue & 11) != 2 || !composer.x()) {
                    f3_2.b(tag.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
            // default covers every nonzero kind, not only 1.
            default: {
                t0.o_2 composer = (t0.o_2) p0;
                int intValue = ((Number) p1).intValue();
                if ((intValue & 11) != 2 || !composer.x()) {
                    F0.q_2 modifier = androidx.compose.foundation.layout.c_2.d(F0.n_2.q, 1.0f);
                    TagSelectorComponents.EmptyPlaceholder(tag, modifier, composer, 48, 0);
                } else {
                    composer.L();
                }
                return c9.A_2.a;
            }
        }
    }
}
