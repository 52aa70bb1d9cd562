package app.ui.compose2;

// Item click handler that does nothing
public final class NoOpAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Stateless and shared, so one instance serves every item that has no click behaviour.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() { return kotlin.Unit.INSTANCE; }
}
