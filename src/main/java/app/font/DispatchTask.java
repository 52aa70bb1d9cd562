/*
 * Runnable that hands one EventRecord to the dispatcher's MeasurementManager, calling
 * ensureRunning before anything else. Type 0 stores the record. Type 1 refreshes the tracker,
 * calls ensureStarted, requires a non-empty record type and processes the record. Any other type
 * dispatches it.
 */
package app.font;

import app.connect.Preconditions;

public final class DispatchTask implements Runnable {
    public final int type;
    public EventRecord record;
    public TaskDispatcher dispatcher;

    /**
     * Leaves record and dispatcher null with type 0, so both fields must be assigned before run.
     */
    public DispatchTask() {
        this.type = 0;
    }

    public DispatchTask(TaskDispatcher dispatcher, EventRecord record, int type) {
        this.type = type;
        this.record = record;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TaskDispatcher dispatcher = this.dispatcher;
                MeasurementManager manager = dispatcher.manager;
                manager.ensureRunning();
                EventRecord record = this.record;
                manager.storeEvent(record);
                return;
            case 1:
                TaskDispatcher dispatchBackEvent = this.dispatcher;
                dispatchBackEvent.manager.ensureRunning();
                MeasurementManager managerBackEvent = dispatchBackEvent.manager;
                managerBackEvent.getTracker().refresh();
                managerBackEvent.ensureStarted();
                EventRecord eventRecord = this.record;
                // Rejects a record whose type is empty before processRecord sees it.
                Preconditions.checkNotEmpty(eventRecord.type);
                managerBackEvent.processRecord(eventRecord);
                return;
            default:
                TaskDispatcher dispatchEvent = this.dispatcher;
                dispatchEvent.manager.ensureRunning();
                dispatchEvent.manager.dispatchRecord(this.record);
                return;
        }
    }
}
