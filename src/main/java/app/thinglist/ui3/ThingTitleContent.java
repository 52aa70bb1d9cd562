package app.thinglist.ui3;

/**
 * Composable wrapper that forwards its captured arguments to ThingTitle, skipping when nothing
 * changed.
 */
public final class ThingTitleContent implements p9.e_2 {
    public final boolean enabled;
    public final String title;
    public final p9.c_2 onClick;
    public final p9.e_2 content;

    public ThingTitleContent(boolean enabled, String title, p9.c_2 onClick, p9.e_2 content) {
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.o_2 composer = (t0.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.x()) {
            composer.L();
        } else {
            p9.e_2 inner = this.content;
            ThingListComposablesKt.ThingTitle(this.enabled, this.title, this.onClick, inner, composer, 0);
        }
        return c9.A_2.a;
    }
}
