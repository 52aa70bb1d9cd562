package app.support3;

import spec.Spec;
import spec.Specs;

import billing.PageSizeLabelFactory;
import app.continuation.ThingStatementFactory;
import crash.TaskAwaiter;
import typed.TypedArrayHolder;
import util.BarcodeData;
import util.BitmapMetrics;

import recycler.ItemHolder;
import recycler.ItemLayoutParams;
import recycler.ItemRecycler;

import loader.AssetFetcherFactory;
import resource.loader.AssetFileDescriptorLoader;
import loader.ClickableCardFactory;
import resource.loader.ModelLoader;
import resource.loader.ModelLoaderProvider;
import loader.PassThroughLoader;
import loader.UriFetcherFactory;

import action.FetchAccountAction;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.o0;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.veldenex.homeorganizer.presentation.MainActivity;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DispatchHolder implements spec.SpecProvider, decode.DecodeListener, runner.TokenCallback, callbacks.ResultCallback, analytics.EventReceiver, result.ActivityResultHandler, inject.InstanceProvider, barcode.BarcodeSource, RemoteCall, ModelLoaderProvider, AssetFetcherFactory, UriFetcherFactory, FetchAccountAction, compat.ContentBuilder, fragment.FragmentListener {
    public final int kind;
    public Object value;

    public DispatchHolder(ClipData clipData, int source) {
        this.kind = 27;
        this.value = content.ContentInfoHelper.newBuilder(clipData, source);
    }

    public DispatchHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public DispatchHolder(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.value = workDatabase;
        new ThingStatementFactory(workDatabase, 7);
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.value = new loader.ModelCache(500L);
                return;
            case 26:
                this.value = new collection.ObjectVector(new scroll.ScrollRequest[16]);
                return;
            default:
                Object lock = new Object();
                this.value = new spec.LockBox(lock);
                return;
        }
    }

    public DispatchHolder(threads.WorkerThreadFactory threadFactory) {
        this.kind = 22;
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public DispatchHolder(byte[] bytes, int limit) {
        this.kind = 24;
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).limit(limit);
        this.value = buffer;
    }

    @Override
    public void onDecoded(decode.DecodeRequest request, Bitmap bitmap, Map map) {
        int metric = BitmapMetrics.measure(bitmap);
        ((PageSizeLabelFactory) this.value).handle(request, bitmap, map, metric);
    }

    @Override
    public void onError(Throwable error) {
        ((futures.Completer) this.value).setException(error);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
    }

    @Override
    public void accept(Object client, Object completionSource) {
        connect.ServiceClient serviceClient = (remote.RemoteClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        Api api = remote.RemoteApis.API;
        binder.ServiceProxy proxy = (remote.RemoteServiceProxy) serviceClient.getService();
        Parcel data = proxy.obtainParcel();
        binder.ParcelHelper.writeParcelable(data, (app.connect.ResultListParcel) this.value);
        proxy.sendOneway(1, data);
        taskCompletionSource.setResult(null);
    }

    @Override
    public ModelLoader buildLoader(ClickableCardFactory factory) {
        switch (this.kind) {
            case 17:
                AssetManager assetManager = (AssetManager) this.value;
                return new AssetFileDescriptorLoader(assetManager, 0, this);
            case 19:
                ModelLoader uriLoader = factory.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.value;
                return new AssetFileDescriptorLoader(resources, uriLoader);
            default:
                return new PassThroughLoader(this);
        }
    }

    @Override
    public void onStep(int step) {
    }

    @Override
    public action.AccountItem get(int index) {
        return (action.AccountItem) this.value;
    }

    @Override
    public decode.DecodeResult prepare(decode.DecodeRequest request) {
        return null;
    }

    @Override
    public void onEvent(Bundle bundle) {
        connector.AnalyticsConnectorImpl connectorImpl = (connector.AnalyticsConnectorImpl) ((connector.AnalyticsConnector) this.value);
        connectorImpl.getClass();
        // Logs "_ae" for the "clx" origin unless it is filtered out or the bundle holds an excluded parameter.
        if (!events.EventFilters.excludedOrigins.contains("clx") && !events.EventFilters.excludedEvents.contains("_ae")) {
            immutable.FixedList excludedParams = events.EventFilters.excludedParams;
            boolean noneFound = true;
            int size = excludedParams.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                Object key = excludedParams.get(index);
                index++;
                if (bundle.containsKey((String) key)) {
                    noneFound = false;
                    break;
                }
            }
            if (noneFound) {
                bundle.putLong("_r", 1L);
                h0_2 measurement = (h0_2) connectorImpl.sdk.instance;
                measurement.getClass();
                measurement.b(new o0(measurement, "clx", "_ae", bundle, true));
            }
        }
    }

    public void cancelAll(CancellationException cause) {
        collection.ObjectVector requests = (collection.ObjectVector) this.value;
        int count = requests.size;
        coroutine.Resumable[] coroutines = new coroutine.Resumable[count];
        for (int i = 0; i < count; i++) {
            coroutines[i] = ((scroll.ScrollRequest) requests.content[i]).waiter;
        }
        for (int i = 0; i < count; i++) {
            coroutines[i].cancel(cause);
        }
        if (!requests.isEmpty()) {
            throw new IllegalStateException("uncancelled requests present");
        }
    }

    public void resumeAll() {
        int index = 0;
        collection.ObjectVector requests;
        // Last index of the stored requests, negative when there are none.
        int last = new ranges.IntStepRange(0, (requests = (collection.ObjectVector) this.value).size - 1, 1).last;
        if (last >= 0) {
            while (true) {
                ((scroll.ScrollRequest) requests.content[index]).waiter.resume(lang.VoidValue.INSTANCE);
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        requests.clear();
    }

    @Override
    public void onResult(Object outcome) {
        result.ActivityOutcome activityOutcome = (result.ActivityOutcome) outcome;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.value;
        proxyBillingActivityV2.getClass();
        Intent intent = activityOutcome.data;
        int responseCode = p0_2.c(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c4;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityOutcome.resultCode;
        if (resultCode != -1 || responseCode != 0) {
            p0_2.f("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    public short readShort(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        return byteBuffer.remaining() - offset >= 2 ? byteBuffer.getShort(offset) : (short) -1;
    }

    // Counts each "@" token and replaces it with a NUL character.
    @Override
    public String replaceToken(String token, StringBuffer buffer) {
        if (!token.equals("@")) {
            return null;
        }
        ((int[]) this.value)[0]++;
        return "\u0000";
    }

    @Override
    public void onSuccess(Object resultValue) {
        futures.Completer completer = (futures.Completer) this.value;
        try {
            completer.set(resultValue);
        } catch (Throwable th) {
            completer.setException(th);
        }
    }

    @Override
    public Spec getSpec() {
        return Specs.DEFAULT;
    }

    public void markRangeUpdated(int positionStart, Object payload, int itemCount) {
        int position;
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.N3.rawChildCount();
        int positionEnd = itemCount + positionStart;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.N3.rawChildAt(i);
            ItemHolder holder = RecyclerView.L(child);
            if (holder != null && !holder.shouldIgnore() && (position = holder.position) >= positionStart && position < positionEnd) {
                holder.addFlags(2);
                if (payload == null) {
                    holder.addFlags(1024);
                } else if ((holder.flags & 1024) == 0) {
                    if (holder.payloads == null) {
                        ArrayList payloadList = new ArrayList();
                        holder.payloads = payloadList;
                        holder.unmodifiablePayloads = Collections.unmodifiableList(payloadList);
                    }
                    holder.payloads.add(payload);
                }
                ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
            }
        }
        ItemRecycler recycler = recyclerView.K3;
        ArrayList cachedViews = recycler.cachedViews;
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            ItemHolder cached = (ItemHolder) cachedViews.get(index);
            if (cached != null) {
                int cachedPosition = cached.position;
                if (cachedPosition >= positionStart && cachedPosition < positionEnd) {
                    cached.addFlags(2);
                    recycler.recycleCachedViewAt(index);
                }
            }
        }
        recyclerView.P4 = true;
    }

    public void offsetForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.N3.rawChildCount();
        for (int i = 0; i < childCount; i++) {
            ItemHolder holder = RecyclerView.L(recyclerView.N3.rawChildAt(i));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (RecyclerView.f5) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.position + itemCount));
                }
                holder.offsetPosition(itemCount, false);
                recyclerView.L4.structureChanged = true;
            }
        }
        ArrayList cachedViews = recyclerView.K3.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            ItemHolder cached = (ItemHolder) cachedViews.get(i);
            if (cached != null && cached.position >= positionStart) {
                if (RecyclerView.f5) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + cached + " now at position " + (cached.position + itemCount));
                }
                cached.offsetPosition(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.O4 = true;
    }

    public void offsetForMove(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.N3.rawChildCount();
        int start;
        int end;
        int inBetweenOffset;
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            ItemHolder holder = RecyclerView.L(recyclerView.N3.rawChildAt(i));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (RecyclerView.f5) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder);
                    }
                    if (holder.position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.L4.structureChanged = true;
                }
            }
        }
        ItemRecycler recycler = recyclerView.K3;
        recycler.getClass();
        int cacheStart;
        int cacheEnd;
        int cacheOffset;
        if (from < to) {
            cacheStart = from;
            cacheEnd = to;
            cacheOffset = -1;
        } else {
            cacheEnd = from;
            cacheStart = to;
            cacheOffset = 1;
        }
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            ItemHolder cached = (ItemHolder) cachedViews.get(i);
            if (cached != null) {
                int cachedPosition = cached.position;
                if (cachedPosition >= cacheStart && cachedPosition <= cacheEnd) {
                    if (cachedPosition == from) {
                        cached.offsetPosition(to - from, false);
                    } else {
                        cached.offsetPosition(cacheOffset, false);
                    }
                    if (RecyclerView.f5) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + cached);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.O4 = true;
    }

    public ItemHolder findHolderForPosition(int position) {
        ItemHolder found = null;
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.N3.rawChildCount();
        int index = 0;
        while (true) {
            if (index >= childCount) {
                break;
            }
            ItemHolder holder = RecyclerView.L(recyclerView.N3.rawChildAt(index));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                found = holder;
                // A visible holder wins over a hidden one.
                if (!((ArrayList) recyclerView.N3.hiddenViews).contains(holder.itemView)) {
                    break;
                }
            }
            index++;
        }
        if (found == null) {
            return null;
        }
        if (!((ArrayList) recyclerView.N3.hiddenViews).contains(found.itemView)) {
            return found;
        }
        if (RecyclerView.f5) {
            Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
        }
        return null;
    }

    public void applyTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((MainActivity) this.value).getTheme();
        theme.resolveAttribute(2130904368, typedValue, true);
        if (theme.resolveAttribute(2130904366, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(2130904094, typedValue, true);
        applyNextTheme(theme, typedValue);
    }

    public void applyNextTheme(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(2130903982, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                ((MainActivity) this.value).setTheme(resourceId);
            }
        }
    }

    public void handleUncaughtException(settings.SettingsProvider settingsProvider, Thread thread, Throwable error) {
        crash.CrashController controller = (crash.CrashController) this.value;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            worker.TaskQueue queue = controller.workers.common;
            crash.UncaughtExceptionTask exceptionTask = new crash.UncaughtExceptionTask(controller, currentTimeMillis, error, thread, settingsProvider);
            Task pending;
            synchronized (queue.lock) {
                pending = queue.tail = queue.tail.continueWithTask(queue.executor, new helpers.TaskCallback(15, exceptionTask));
            }
            try {
                TaskAwaiter.await(pending);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeData) this.value).cornerPoints;
    }

    @Override
    public int getFormat() {
        return ((BarcodeData) this.value).format;
    }

    @Override
    public Rect getBoundingBox() {
        Point[] points = ((BarcodeData) this.value).cornerPoints;
        if (points != null) {
            int right = Integer.MIN_VALUE;
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (int i = 0; i < points.length; i++) {
                Point point = points[i];
                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                top = Math.min(top, point.y);
                bottom = Math.max(bottom, point.y);
            }
            return new Rect(left, top, right, bottom);
        }
        return null;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeData) this.value).rawValue;
    }

    @Override
    public int getValueType() {
        return ((BarcodeData) this.value).valueType;
    }

    @Override
    public Object provide() {
        deps.DependencyPair pair;
        return new component.ComponentInstance((config.ConfigSource) (pair = (deps.DependencyPair) this.value).first, (TypedArrayHolder) pair.second);
    }

    @Override
    public compat.ContentPayload build() {
        return new compat.ContentPayload(new helpers.PlatformContentInfo(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void setExtras(Bundle bundle) {
        content.ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        content.ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public void setFlags(int flags) {
        content.ContentInfoHelper.setFlags((ContentInfo.Builder) this.value, flags);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 29:
                return super.toString() + "{fragment=" + (fragment.HostFragment) this.value + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.value, uri, 1);
    }

    public void dispatchUpdate(recycler.ItemUpdate update) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int command = update.cmd;
        if (command != 1) {
            if (command != 2) {
                if (command != 4) {
                    if (command != 8) {
                        return;
                    }
                    recyclerView.V3.itemsMoved(update.positionStart, update.itemCount);
                    return;
                } else {
                    recyclerView.V3.itemsUpdated(update.positionStart, update.itemCount);
                    return;
                }
            }
            recyclerView.V3.itemsRemoved(update.positionStart, update.itemCount);
            return;
        }
        recyclerView.V3.itemsAdded(update.positionStart, update.itemCount);
    }
}
