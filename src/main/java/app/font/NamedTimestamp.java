/*
 * Pairs a name with the elapsedRealtime reading taken at construction, a boot-relative clock
 * unaffected by wall-clock changes.
 */
package app.font;

import android.os.SystemClock;

public final class NamedTimestamp {
    public final String name;

    public final long startTime;

    public NamedTimestamp(MeasurementManager manager, String name) {
        this.name = name;
        manager.getClock().getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }

}
