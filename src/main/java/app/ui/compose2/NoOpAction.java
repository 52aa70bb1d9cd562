package app.ui.compose2;

// Item click handler that does nothing
public final class NoOpAction implements p9.a_2 {
    /**
     * Stateless and shared, so one instance serves every item that has no click behaviour.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() { return c9.A_2.a; }
}
