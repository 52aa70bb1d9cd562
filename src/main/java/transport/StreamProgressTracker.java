/*
 * Tracks a transfer's byte counts and a numeric state, and mirrors each state change into the
 * pending DriveRepository's accountStateFlow. setState stores the new state and does more only if
 * a pending pair is set. It then cancels when the pair's dispatcher is no longer active, or else
 * maps the state to a started, progress or completed value. Each flow write uses a
 * read-then-compareAndSet loop, so a concurrent writer makes it retry rather than being
 * overwritten.
 */
package transport;

import app.thinglist.flow.MutableStateFlow;

import app.drive.DependencyPair;
import app.drive.DriveRepository;
import app.drive.SmallEnumSwitchMappings;

import status.TransferCompleted;
import status.TransferProgress;
import status.TransferStarted;

import java.util.concurrent.CancellationException;

import http.HttpRequestFactory;
import http.HttpRequestInitializer;
import http.HttpTransport;

import enums.OrdinalTable;

import concurrency.CoroutineLaunchers;

public final class StreamProgressTracker {
    public final HttpRequestFactory delegate;
    public long bytesRead;
    public long bytesTotal;
    public int windowSize;
    public DependencyPair pending;
    public int state = 1;

    public StreamProgressTracker(HttpTransport controller, HttpRequestInitializer listener) {
        this.windowSize = 33554432;  // 32 MiB.
        if (listener != null) {
            this.delegate = new HttpRequestFactory(controller, listener);
        } else {
            this.delegate = new HttpRequestFactory(controller, null);
        }
    }

    /**
     * The state field is written even when no pair is pending or the call ends in cancellation.
     */
    public final void setState(int newState) {
        state = newState;
        DependencyPair pair = pending;
        if (pair != null) {
            boolean active = CoroutineLaunchers.isActive(pair.dispatcher);
            DriveRepository repo = pair.repository;
            // An inactive dispatcher resets the flow to null and throws CancellationException, so
            // no progress value is published after cancellation.
            if (!active) {
                MutableStateFlow flow = repo.accountStateFlow;
                Object oldValue;
                do {
                    oldValue = flow.getValue();
                } while (!flow.compareAndSet(oldValue, null));

                throw new CancellationException();
            }

            // Determine which update to apply based on current state.
            int stateIdx = (state == 0) ? -1 : SmallEnumSwitchMappings.ordinalMap[OrdinalTable.ordinal(state)];
            // State 0 yields -1 and skips every branch. Other states go through the ordinal table,
            // where index 1 publishes started, 2 progress and 3 completed, and any other index
            // leaves the flow unchanged.
            if (stateIdx != 1) {
                if (stateIdx != 2) {
                    if (stateIdx == 3) {
                        MutableStateFlow flow = repo.accountStateFlow;
                        Object oldValue;
                        do {
                            oldValue = flow.getValue();
                        } while (!flow.compareAndSet(oldValue, TransferCompleted.INSTANCE));
                    }
                } else {  // Progress update
                    MutableStateFlow flow = repo.accountStateFlow;
                    Object oldValue;
                    TransferProgress progressState;
                    do {
                        oldValue = flow.getValue();
                        double progress;
                        long total = this.bytesTotal;
                        // A zero total reports 0.0 instead of dividing, which would give NaN for
                        // 0/0.
                        if (total == 0) {
                            progress = 0.0;
                        } else {
                            // For example, 8 MiB read of a 32 MiB total gives 0.25.
                            progress = (double)((double)this.bytesRead / (double)total);
                        }
                        progressState = new TransferProgress(progress);
                    } while (!flow.compareAndSet(oldValue, progressState));
                }
            } else {
                MutableStateFlow flow = repo.accountStateFlow;
                Object oldValue;
                do {
                    oldValue = flow.getValue();
                } while (!flow.compareAndSet(oldValue, TransferStarted.INSTANCE));
            }
        }
    }
}
