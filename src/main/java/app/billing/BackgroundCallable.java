/*
 * Bundles several unrelated background jobs into one Callable, picking the job from the kind set
 * at construction and casting source and payload to the types that job needs. Kind 0 pages through
 * owned in-app purchases from the billing service, validates each response bundle and hands the
 * collected purchases or an error to a listener. Kind 1 runs a detector query inside a trace, and
 * kinds 2 and 3 map database cursor rows to tag and thing–tag entities. The remaining kinds
 * perform measurement lookups for an app id or key. Kinds 2 and 3 also release their query object
 * when the task is finalized.
 */
package app.billing;

import app.connect.ObjectUtils;

import app.continuation.ThingTagDao;

import android.database.Cursor;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import barcode.BarcodeScannerImpl;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.veldenex.homeorganizer.data.model.local.TagEntity;
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef;

import app.continuation.TagDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.CursorUtils;
import app.util.QueryUtils;

import app.support2.NoopTrace;
import app.support2.Trace;
import app.support2.TraceVersion;
import app.support2.TraceCompat;

import org.json.JSONException;
import org.json.JSONObject;

import app.font.TaskDispatcher;
import app.font.MeasurementManager;
import app.font.EventRecord;
import app.font.ConsentType;
import app.font.ConsentSettings;
import app.font.EventResult;
import app.font.EventStore;

import app.support3.TaggedHolder;

import app.imageinput.QueryRequest;
import app.query.QueryCancellation;
import app.detection.BillingServiceException;
import app.listeners.ComponentFactory;
import app.detector.DetectorBase;

public final class BackgroundCallable
implements Callable {
    /**
     * Selects the branch taken by call() and finalize(): 0 is the purchase query, 1 the detector
     * query, 2 tags, 3 thing–tag links, 4 and 5 measurement lookups, and any other value the app
     * instance id lookup.
     */
    public final int kind;
    /**
     * Per-kind argument: the purchases listener for kind 0, the detector for kind 1, the query
     * object for kinds 2 and 3, an event record for kind 4 and the default, and a lookup key for
     * kind 5.
     */
    public final Object payload;
    /**
     * Per-kind owner the work runs against: billing client, query request, DAO, dispatcher or
     * measurement manager.
     */
    public final Object source;

    /**
     * Fixes kind 1, so call() runs this detector's query for the given request.
     */
    public BackgroundCallable(BarcodeScannerImpl detector, QueryRequest request) {
        this.kind = 1;
        this.payload = detector;
        this.source = request;
    }

    /**
     * The caller must pass a source and payload of the types the chosen kind casts them to, or
     * call() fails with ClassCastException.
     */
    public BackgroundCallable(Object source, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 2 and 3 release the query object they were given once this task is collected;
        // every other kind goes to the default finalization.
        switch (this.kind) {
            case 2: {
                ((QueryCancellation) this.payload).release();
                return;
            }
            case 3: {
                ((QueryCancellation) this.payload).release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }

    @Override
    public final Object call() throws BillingServiceException {
        // Stays null unless the default branch finds analytics storage consent granted.
        String appInstanceId = null;
        switch (this.kind) {
            case 0: {
                BillingClientImpl client = (BillingClientImpl) this.source;
                p0_2.e("BillingClient", "Querying owned items, item type: ".concat("inapp"));
                ArrayList arrayList = new ArrayList<>();
                boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                Long timestamp = client.timestamp;
                String accountKey = client.accountKey;
                long longValue = timestamp;
                // Client settings are read once, and this bundle is reused for every page request.
                Bundle extraParams = new Bundle();
                p0_2.b(extraParams, accountKey, longValue);
                if (pendingPurchasesEnabled) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                // Null for the first page; each response's token drives the next request.
                String continuationToken = null;
                TaggedHolder queryResult;
                // Fetch owned purchases page by page until no continuation token is returned.
                pageLoop: while (true) {
                    Bundle ownedItems;
                    try {
                        com.google.android.gms.internal.play_billing.d_2 service;
                        // The service reference is read under the client's lock and then called
                        // outside it; a null reference means the connection was reset and ends the
                        // query with code 119.
                        synchronized (client.lock) {
                            service = client.service;
                        }
                        if (service == null) {
                            queryResult = client.createResult(BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null", null);
                            break;
                        }
                        if (client.pendingPurchasesEnabled) {
                            // Pending purchases use the versioned call: 19 when subscriptions are
                            // supported, 9 otherwise; e.g. subscriptionsSupported false gives S(9,
                            // package, token, extras).
                            int apiVersion = true != client.subscriptionsSupported ? 9 : 19;
                            String packageName = client.context.getPackageName();
                            ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service)
                                    .S(apiVersion, packageName, continuationToken, extraParams);
                        } else {
                            String packageName = client.context.getPackageName();
                            ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service).R(packageName, continuationToken);
                        }
                    }
                    catch (DeadObjectException e) {
                        // DeadObjectException must be caught before the general Exception so that
                        // a dead binder reports SERVICE_DISCONNECTED rather than ERROR; both use
                        // code 52.
                        queryResult = client.createResult(BillingResults.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    }
                    catch (Exception e) {
                        queryResult = client.createResult(BillingResults.ERROR, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    }
                    // Each page is checked before it is read: a null bundle, a nonzero response
                    // code, a missing key or a null list each yields its own code (54, 23, 55, 56,
                    // 57, 58), and only a complete bundle yields OK with code 1.
                    BillingResult error = BillingResults.ERROR;
                    PageSizeLabelFactory validation;
                    if (ownedItems == null) {
                        p0_2.f("BillingClient", "getPurchase() got null owned items list");
                        validation = new PageSizeLabelFactory(error, 54, 4);
                    } else {
                        int responseCode = p0_2.a("BillingClient", ownedItems);
                        String debugMessage = p0_2.d("BillingClient", ownedItems);
                        BillingResultBuilder builder = BillingResult.newBuilder();
                        builder.responseCode = responseCode;
                        builder.debugMessage = debugMessage;
                        BillingResult responseResult = builder.build();
                        // A nonzero service response keeps the service's own code and message
                        // rather than the generic ERROR.
                        if (responseCode != 0) {
                            p0_2.f("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                            validation = new PageSizeLabelFactory(responseResult, 23, 4);
                        } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList<String> skuList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (skuList == null) {
                                p0_2.f("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.");
                                validation = new PageSizeLabelFactory(error, 56, 4);
                            } else if (purchaseDataList == null) {
                                p0_2.f("BillingClient", "Bundle returned from getPurchase() contains null purchases list.");
                                validation = new PageSizeLabelFactory(error, 57, 4);
                            } else if (signatureList == null) {
                                p0_2.f("BillingClient", "Bundle returned from getPurchase() contains null signatures list.");
                                validation = new PageSizeLabelFactory(error, 58, 4);
                            } else {
                                validation = new PageSizeLabelFactory(BillingResults.OK, 1, 4);
                            }
                        } else {
                            p0_2.f("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.");
                            validation = new PageSizeLabelFactory(error, 55, 4);
                        }
                    }
                    BillingResult validationResult = (BillingResult) validation.result;
                    // A failed check ends the whole query, and the error result is built without
                    // the purchases gathered from earlier pages.
                    if (validationResult != BillingResults.OK) {
                        queryResult = client.createResult(validationResult, validation.code, "Purchase bundle invalid", null);
                        break;
                    }
                    ArrayList<String> skuList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    int emptyTokenFound = 0;
                    // The three lists are read as parallel arrays, indexed by position in the
                    // purchase data list.
                    for (int index = 0; index < purchaseDataList.size(); index++) {
                        String purchaseData = purchaseDataList.get(index);
                        String signature = signatureList.get(index);
                        p0_2.e("BillingClient", "Sku is owned: ".concat(String.valueOf((String) skuList.get(index))));
                        Purchase purchase;
                        try {
                            purchase = new Purchase(purchaseData, signature);
                        }
                        catch (JSONException e) {
                            queryResult = client.createResult(BillingResults.ERROR, 51, "Got an exception trying to decode the purchase!", e);
                            // One undecodable purchase breaks out of the outer loop, ending the
                            // query for every page, not just this one.
                            break pageLoop;
                        }
                        JSONObject purchaseJson = purchase.c;
                        // The token is read from "token", falling back to "purchaseToken"; a
                        // purchase with neither is still added to the list, only flagged.
                        if (TextUtils.isEmpty(purchaseJson.optString("token", purchaseJson.optString("purchaseToken")))) {
                            p0_2.f("BillingClient", "BUG: empty/null token!");
                            emptyTokenFound = 1;
                        }
                        arrayList.add(purchase);
                    }
                    // The failure is logged once per page, however many purchases on that page
                    // lacked a token.
                    if (emptyTokenFound != 0) {
                        client.logFailure(26, 9, BillingResults.ERROR);
                    }
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    p0_2.e("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                    // A null or empty token marks the last page; e.g. two pages with 3 and 2
                    // purchases finish with OK and a list of 5.
                    if (TextUtils.isEmpty(continuationToken)) {
                        queryResult = new TaggedHolder(4, BillingResults.OK, arrayList, false);
                        break;
                    }
                }
                // An error result may carry no list, and the listener then receives T_2.J3 in its
                // place, so it is called once either way.
                ArrayList purchases = (ArrayList) queryResult.primary;
                if (purchases != null) {
                    ((ComponentFactory) this.payload).onQueryComplete((BillingResult) queryResult.secondary, purchases);
                } else {
                    ComponentFactory listener = (ComponentFactory) this.payload;
                    BillingResult result = (BillingResult) queryResult.secondary;
                    com.google.android.gms.internal.play_billing.z_2 emptyList = com.google.android.gms.internal.play_billing.C_2.X;
                    listener.onQueryComplete(result, T_2.J3);
                }
                return null;
            }
            case 1: {
                QueryRequest request = (QueryRequest) this.source;
                DetectorBase detector = (BarcodeScannerImpl) this.payload;
                HashMap traceCache = Trace.TRACE_CACHE;
                TraceCompat.ensureInitialized();
                int version = TraceVersion.VERSION;
                TraceCompat.ensureInitialized();
                Trace trace;
                if (!Boolean.parseBoolean("")) {
                    trace = NoopTrace.INSTANCE;
                } else {
                    // Traces are cached by name in the shared map, so repeated runs reuse one
                    // Trace instance per name.
                    HashMap cache = Trace.TRACE_CACHE;
                    if (cache.get("detectorTaskWithResource#run") == null) {
                        cache.put("detectorTaskWithResource#run", new Trace("detectorTaskWithResource#run"));
                    }
                    trace = (Trace) cache.get("detectorTaskWithResource#run");
                }
                // Started before the query; both exit paths close it, the failing one before
                // rethrowing the query's error.
                trace.start();
                List results;
                try {
                    results = detector.service.query(request);
                }
                catch (Throwable throwable) {
                    try {
                        trace.close();
                    }
                    catch (Throwable closeError) {
                        // Attach the close failure to the original error when supported.
                        Object[] arguments = {closeError};
                        try {
                            Class[] parameterTypes = {Throwable.class};
                            // Invoked reflectively; if addSuppressed cannot be called, the close
                            // failure is dropped and the original error still propagates.
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(throwable, arguments);
                        }
                        catch (Exception ignored) {
                        }
                    }
                    throw throwable;
                }
                trace.close();
                return results;
            }
            case 2: {
                // Runs the given query on the DAO's database; the cursor is closed in finally even
                // if reading a row throws.
                Cursor cursor = QueryUtils.query(((TagDao) this.source).database, (QueryCancellation) this.payload);
                ArrayList tags;
                try {
                    // Columns are found by name, so the query's column order does not matter.
                    int tagIdIndex = CursorUtils.findColumnIndex(cursor, "tagId");
                    int tagNameIndex = CursorUtils.findColumnIndex(cursor, "tagName");
                    int basicColorIndex = CursorUtils.findColumnIndex(cursor, "basicColor");
                    // Presized from the row count; e.g. 7 rows give a list of 7 tags.
                    tags = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long tagId = cursor.getLong(tagIdIndex);
                        // The tag name may be null in the table, while id and color are read as
                        // primitives.
                        String tagName = cursor.isNull(tagNameIndex) ? null : cursor.getString(tagNameIndex);
                        int basicColor = cursor.getInt(basicColorIndex);
                        tags.add(new TagEntity(tagId, tagName, basicColor));
                    }
                }
                finally {
                    cursor.close();
                }
                return tags;
            }
            case 3: {
                // Same cursor pattern as kind 2, mapping each id and tagId pair to a
                // cross-reference row.
                Cursor cursor = QueryUtils.query(((ThingTagDao) this.source).database, (QueryCancellation) this.payload);
                ArrayList crossRefs;
                try {
                    int idIndex = CursorUtils.findColumnIndex(cursor, "id");
                    int tagIdIndex = CursorUtils.findColumnIndex(cursor, "tagId");
                    crossRefs = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long tagId = cursor.getLong(tagIdIndex);
                        crossRefs.add(new ThingTagCrossRef(id, tagId));
                    }
                }
                finally {
                    cursor.close();
                }
                return crossRefs;
            }
            case 4: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.source;
                // The manager must be started before its app state is read for the record's app
                // id.
                dispatcher.measurementManager.ensureStarted();
                return new EventResult(dispatcher.measurementManager.getAppState(((EventRecord) this.payload).appId));
            }
            case 5: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.source;
                dispatcher.measurementManager.ensureStarted();
                EventStore eventStore = dispatcher.measurementManager.eventStore;
                // The event store must be initialized before it is searched with the string key in
                // payload.
                MeasurementManager.verifyInitialized(eventStore);
                return eventStore.lookup((String) this.payload);
            }
            default: {
                EventRecord eventRecord = (EventRecord) this.payload;
                String appId = eventRecord.appId;
                // An empty app id is rejected before any consent check.
                ObjectUtils.checkNotEmpty(appId);
                MeasurementManager manager = (MeasurementManager) this.source;
                ConsentSettings consentSettings = manager.getConsentSettings(appId);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                // Both the stored consent for this app and the consent parsed from
                // eventRecord.timestamp must grant analytics storage; if either denies it, null is
                // returned and an info line is logged.
                if (consentSettings.isGranted(consentType) && ConsentSettings.parse(100, eventRecord.timestamp).isGranted(consentType)) {
                    appInstanceId = manager.getAppInstanceId(eventRecord).getResult();
                } else {
                    manager.getLogger().infoLog.log("Analytics storage consent denied. Returning null app instance id");
                }
                return appInstanceId;
            }
        }
    }
}
