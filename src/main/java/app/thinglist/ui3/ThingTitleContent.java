/*
 * Holds the enabled flag, title, click callback and inner content fixed at construction, and on
 * each composition hands them unchanged to ThingListComposablesKt.SearchHints.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that forwards its captured arguments to SearchHints, skipping when nothing
 * changed.
 */
public final class ThingTitleContent implements Function2 {
    public final boolean enabled;
    public final String title;
    public final Function1 onClick;
    public final Function2 content;

    public ThingTitleContent(boolean enabled, String title, Function1 onClick, Function2 content) {
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips only when bits 0, 1 and 3 of the changed flags equal 2 and the composer reports
        // skipping; e.g. changed 3 gives 3 & 0xb = 3, so SearchHints runs.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function2 inner = this.content;
            // Passes 0 as the changed flags rather than forwarding changedArg.
            ThingListComposablesKt.SearchHints(this.enabled, this.title, this.onClick, inner, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
