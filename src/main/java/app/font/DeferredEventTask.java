/*
 * Runnable that applies a parameter bundle for one app id to the manager's EventStore, in a way
 * picked by the type fixed at construction. The public dispatcher and params fields must be set
 * before run, or it throws NullPointerException. Type 0 stores params and an event, or clears
 * events for an empty bundle. Any other type consults two flags and adds the event only after a
 * backfill check against raw_events.
 */
package app.font;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
    public final int type;
    public TaskDispatcher dispatcher;
    public Bundle params;
    public String appId;

    public DeferredEventTask(int i) {
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TaskDispatcher taskDispatcher = this.dispatcher;
                taskDispatcher.getClass();
                Bundle bundle = this.params;
                String str = this.appId;
                MeasurementManager manager = taskDispatcher.manager;
                // A non-empty bundle is written as params and then as an event, in that order; an
                // empty one clears the app's events.
                if (!bundle.isEmpty()) {
                    EventStore eventStore = manager.store;
                    MeasurementManager.checkNotNull(eventStore);
                    eventStore.insertParams(str, bundle);
                    eventStore = manager.store;
                    MeasurementManager.checkNotNull(eventStore);
                    eventStore.insertEvent(str, bundle);
                    return;
                } else {
                    EventStore eventStore2 = manager.store;
                    MeasurementManager.checkNotNull(eventStore2);
                    eventStore2.clearEvents(str);
                    return;
                }
            default:
                TaskDispatcher taskDispatcher2 = this.dispatcher;
                MeasurementManager manager2 = taskDispatcher2.manager;
                boolean isFeatureEnabled = manager2.getFlags().getBoolean(null, FlagDefinitions.skipEmptyParams);
                boolean isFeatureEnabled2 = manager2.getFlags().getBoolean(null, FlagDefinitions.backfillFlag);

                Bundle param = this.params;
                String appId = this.appId;
                // Clearing needs an empty bundle and both flags on; with either flag off, an empty
                // bundle still goes through insertParams.
                if (param.isEmpty() && isFeatureEnabled && isFeatureEnabled2) {
                    EventStore eventStore3 = manager2.store;
                    MeasurementManager.checkNotNull(eventStore3);
                    eventStore3.clearEvents(appId);
                } else {
                    EventStore eventStore4 = manager2.store;
                    MeasurementManager.checkNotNull(eventStore4);
                    eventStore4.insertParams(appId, param);

                    if (isFeatureEnabled2) {
                        EventStore backfillStore = manager2.store;
                        MeasurementManager.checkNotNull(backfillStore);
                        boolean recentEvent = false;
                        boolean hasOtherEvents = false;
                        Cursor cursor = null;
                        try {
                            // With no '_f' row the method returns here, the finally block still
                            // closes the cursor, and no event is inserted.
                            cursor = backfillStore.getDatabase().rawQuery(
                                    "select timestamp from raw_events where app_id=? and name = \'_f\' limit 1;",
                                    new String[]{appId});
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            long timestamp = cursor.getLong(0);
                            ((AppHost) backfillStore.host).clock.getClass();
                            // the stored '_f' event counts as recent for 15 seconds
                            recentEvent = System.currentTimeMillis() < timestamp + 15000L;
                            // Example for the recency test above: a timestamp of 1,000,000 with
                            // now at 1,010,000 is recent, since 1,010,000 < 1,015,000. The count
                            // covers names not starting with a literal underscore, because '!'
                            // escapes the '_' wildcard.
                            hasOtherEvents = backfillStore.queryLong(
                                    "select count(*) from raw_events where app_id=? and name not like \'!_%\' escape \'!\' limit 1;",
                                    new String[]{appId}, 0L) > 0L;
                        } catch (SQLiteException e) {
                            // On a database error both booleans stay false, so the event is not
                            // inserted.
                            backfillStore.getLogger().warning.log(e, "Error checking backfill conditions");
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        // The event is added only when the '_f' event is recent and no other
                        // non-underscore event exists for the app.
                        if (recentEvent && !hasOtherEvents) {
                            EventStore eventStore5 = manager2.store;
                            MeasurementManager.checkNotNull(eventStore5);
                            eventStore5.insertEvent(appId, param);
                        }
                    }
                }
        }
    }
}
