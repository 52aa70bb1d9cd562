/*
 * Composable content that draws nothing: invoke opens and closes one replace group with a fixed
 * key on the given Composer and returns null, unboxing the changed flags without using them.
 */
package app.thinglist.ui2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class EmptyComposableLambda implements Function2 {
    public static final EmptyComposableLambda INSTANCE;

    static {
        INSTANCE = new EmptyComposableLambda();
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Number) changed).intValue();
        composer.startReplaceGroup(328818441);
        composer.endReplaceGroup();
        return null;
    }
}
