/*
 * Callable that runs one EventStore query with three string arguments on the dispatcher's manager,
 * after ensureRunning, and returns its result as an Object. Types 0 and 1 both call queryEvents,
 * while type 2 and any other value call queryCount.
 */
package app.font;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int type;
    public final TaskDispatcher dispatcher;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public QueryCallable(TaskDispatcher dispatcher, String arg1, String arg2, String arg3, int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.dispatcher = dispatcher;
    }

    /**
     * Because the raw Callable returns Object, callers must cast to whatever queryEvents or
     * queryCount returns.
     */
    @Override
    public final Object call() {
        // The four branches differ only in the store method, so a type outside 0 to 2 behaves like
        // type 2.
        switch (this.type) {
            case 0: {
                TaskDispatcher dispatcher = this.dispatcher;
                dispatcher.manager.ensureRunning();
                EventStore store = dispatcher.manager.store;
                // The store is checked through MeasurementManager.checkNotNull before any query
                // runs.
                MeasurementManager.checkNotNull(store);
                String arg3 = this.arg3;
                return store.queryEvents(arg1, arg2, arg3);
            }
            case 1: {
                TaskDispatcher dispatcher = this.dispatcher;
                dispatcher.manager.ensureRunning();
                EventStore store = dispatcher.manager.store;
                MeasurementManager.checkNotNull(store);
                String arg3 = this.arg3;
                return store.queryEvents(arg1, arg2, arg3);
            }
            case 2: {
                TaskDispatcher dispatcher = this.dispatcher;
                dispatcher.manager.ensureRunning();
                EventStore store = dispatcher.manager.store;
                MeasurementManager.checkNotNull(store);
                String arg3 = this.arg3;
                return store.queryCount(arg1, arg2, arg3);
            }
            default: {
                TaskDispatcher dispatcher = this.dispatcher;
                dispatcher.manager.ensureRunning();
                EventStore store = dispatcher.manager.store;
                MeasurementManager.checkNotNull(store);
                String arg3 = this.arg3;
                return store.queryCount(arg1, arg2, arg3);
            }
        }
    }
}
