package app.thinglist.ui2;

import p9.e_2;
import t0.o_2;

/**
 * Shared placeholder composable that emits an empty group; used as default menu item content.
 */
public final class EmptyComposableLambda implements e_2 {
    public static final EmptyComposableLambda INSTANCE;

    static {
        INSTANCE = new EmptyComposableLambda();
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        o_2 composer = (o_2) composerValue;
        ((Number) changed).intValue();
        // Start and end of the group must stay paired or the composer's group stack goes out of
        // balance.
        composer.Q(328818441);
        composer.p(false);
        return null;
    }
}
