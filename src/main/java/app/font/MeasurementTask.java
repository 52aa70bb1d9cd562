/*
 * Runnable that runs one manager action for an EventRecord, chosen by the type set at
 * construction, after ensureRunning. Types 0 and 1 process or handle the record, and the default
 * type processes and then stores it. Type 2 prunes old events in a bounded loop when the prune
 * flag is on, optionally followed by cleanup.
 */
package app.font;

import app.connect.Preconditions;

public final class MeasurementTask implements Runnable {
    public final int type;
    public EventRecord record;
    public TaskDispatcher dispatcher;

    /**
     * Leaves record and dispatcher null, so both must be assigned before run.
     */
    public MeasurementTask() {
        this.type = 0;
    }

    public MeasurementTask(TaskDispatcher dispatcher, EventRecord record, int i) {
        this.type = i;
        this.record = record;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MeasurementManager manager = this.dispatcher.manager;
                manager.ensureRunning();
                manager.processEvent(this.record);
                return;
            }
            case 1: {
                TaskDispatcher taskDispatcher = this.dispatcher;
                taskDispatcher.manager.ensureRunning();
                taskDispatcher.manager.handleRecord(this.record);
                return;
            }
            case 2: {
                TaskDispatcher taskDispatcher = this.dispatcher;
                taskDispatcher.manager.ensureRunning();
                MeasurementManager manager = taskDispatcher.manager;
                manager.getTracker().refresh();
                manager.ensureStarted();
                EventRecord record = this.record;
                Preconditions.checkNotNull(record);
                String sourceApp = record.type;
                Preconditions.checkNotEmpty(sourceApp);
                FeatureFlags flags = manager.getFlags();
                // With pruning off, type 2 only refreshes the tracker and starts the manager.
                if (flags.getBoolean(null, FlagDefinitions.pruneEnabled)) {
                    flags = manager.getFlags();
                    if (flags.getBoolean(null, FlagDefinitions.batchedPruning)) {
                        manager.getClock().getClass();
                        long ms = System.currentTimeMillis();
                        flags = manager.getFlags();
                        int maxEvents = flags.getInt(null, FlagDefinitions.batchLimit);
                        manager.getFlags();
                        // The cutoff is now minus the window, e.g. 10,000,000 minus 3,600,000
                        // gives 6,400,000; this branch purges across all apps, passing null
                        // instead of sourceApp.
                        ms -= (Long) FlagDefinitions.batchWindowMs.get(null);
                        int count = 0;
                        // Each pass calls purgeOldEvents until it returns false or the limit is
                        // reached; with a limit of 3 and results true, true, false there are three
                        // calls.
                        while (count < maxEvents) {
                            boolean pruned = manager.purgeOldEvents(null, ms);
                            if (!pruned) {
                                break;
                            }
                            count++;
                        }
                    } else {
                        manager.getFlags();
                        long maxEvents = ((Integer) FlagDefinitions.batchCountDefault.get(null)).intValue();
                        int count = 0;
                        while (count < maxEvents) {
                            // Without batching, the purge is limited to the record's app, with 0
                            // as the time argument, and runs up to the default batch count.
                            boolean pruned = manager.purgeOldEvents(sourceApp, 0L);
                            if (!pruned) {
                                break;
                            }
                            count++;
                        }
                    }
                    flags = manager.getFlags();
                    // Cleanup runs after either loop, but only inside the prune-enabled branch.
                    if (flags.getBoolean(null, FlagDefinitions.clearOnPrune)) {
                        manager.cleanup();
                    }
                }
                return;
            }
            default: {
                TaskDispatcher taskDispatcher = this.dispatcher;
                taskDispatcher.manager.ensureRunning();
                MeasurementManager manager = taskDispatcher.manager;
                manager.getTracker().refresh();
                manager.ensureStarted();
                EventRecord record = this.record;
                Preconditions.checkNotEmpty(record.type);
                manager.processEvent(record);
                manager.storeEvent(record);
                return;
            }
        }
    }
}
