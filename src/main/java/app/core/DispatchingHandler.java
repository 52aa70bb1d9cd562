/*
 * Packs an integer selector and two untyped operands into one immutable object that can serve as
 * any of several callback interfaces. Methods that switch on the selector cast the two operands to
 * the types that case expects, so a selector paired with the wrong operands fails with a
 * ClassCastException only when the callback runs. The database callbacks delete stored events,
 * record dropped-event counts, or load a capped batch of events with their metadata. The completer
 * callbacks start asynchronous camera, renderer, zoom or job work and return a descriptive label,
 * while the component callbacks build version values or trace a factory call.
 */
package app.core;

import surfaces.ClosureTask;
import surfaces.DeferredSurface;
import surfaces.ObservedState;
import surfaces.StateObserver;
import surfaces.SurfaceClosedException;

import scheduling.EventUploader;
import scheduling.TaskFallback;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

import preview.PageSizeLabelFactory;
import preview.SurfaceResultCallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.util.Logger;

import app.support3.CompletionCallback;

import session.SyncCaptureSession;
import session.ZoomControl;

import camera.CameraInstance;
import camera.RendererConfig;
import camera.SurfaceRequest;

import jobs.CompletableJob;
import jobs.ExportJob;

import app.dispatch.ActionLambda;

import sync.CriticalSection;

import handlers.HandlerResult;
import handlers.ResultHandler;

import persistence.DatabaseFunction;
import persistence.EventStore;
import persistence.Metadata;
import persistence.PersistedEvent;
import persistence.StoreConfig;

import transport.TransportContext;
import transport.TransportEvent;

import v4.Priority;

import app.tasks2.ExecutableFuture;

import runner.AsyncFunction;
import runner.CallbackRunnable;
import runner.FutureChain;
import runner.Futures;
import runner.ImmediateFuture;

import concurrent.Completer;
import concurrent.CompleterResolver;

import executors.TaskExecutor;

import rendering.GlRendererThread;

import provider.CameraProvider;

import zoom.ZoomState;

import startup.InitRunnable;

import state.StateHolder;

import metrics.DropReason;

import extractors.VersionExtractor;

import app.support.LibraryVersion;

/**
 * Has no mutable state, so one instance can be invoked repeatedly and from several threads; thread
 * safety of each case rests on the objects it reaches through first and second.
 */
public final class DispatchingHandler implements StateObserver, CriticalSection, ResultHandler, DatabaseFunction, CompleterResolver, ComponentFactory, AsyncFunction {

    /**
     * onUpdate branches on 0, execute on 1, attachCompleter on 5, 6, 7, 8, 12 and 14, and create
     * on 9; every other value takes the default branch. handle, apply and applyTo ignore it.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public DispatchingHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onUpdate(ObservedState observed) {
        // Either branch forwards the operand held in first to the observer in second and drops the
        // observed argument entirely.
        switch (this.type) {
            case 0:
                {
                    PageLambdas page = (PageLambdas) this.first;
                    // The getClass call fails with a NullPointerException on a null first operand
                    // before anything is forwarded.
                    page.getClass();
                    StateObserver observer = (StateObserver) this.second;
                    observer.onUpdate(page);
                    break;
                }
            default:
                {
                    StateHolder holder = (StateHolder) this.first;
                    holder.getClass();
                    ((StateObserver) this.second).onUpdate(holder);
                    break;
                }
        }
    }

    @Override
    public void handle(HandlerResult result) {
        switch (this.type) {
            default:
                // Both handlers receive the same result, first then second; if the first throws,
                // the second is never called.
                ResultHandler firstHandler = (ResultHandler) this.first;
                firstHandler.handle(result);
                ResultHandler secondHandler = (ResultHandler) this.second;
                secondHandler.handle(result);
                break;
        }
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 1:
                {
                    EventStore store = (EventStore) ((EventUploader) this.first).eventStore;
                    store.getClass();
                    Iterable ids = (Iterable) this.second;
                    // An empty id collection returns before any SQL is built or compiled.
                    if (!ids.iterator().hasNext()) {
                        return null;
                    }
                    String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                    SQLiteDatabase database = store.getDatabase();
                    database.compileStatement(statement).execute();
                    break;
                }
            default:
                {
                    // The default branch records each map entry as dropped with the INVALID_PAYLOD
                    // reason; for example {"k": 3} becomes recordLogEventDropped(3,
                    // INVALID_PAYLOD, "k").
                    EventUploader uploader = (EventUploader) this.first;
                    uploader.getClass();
                    HashMap counts = (HashMap) this.second;
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        // The Integer count is widened to long for the metrics call.
                        long count = ((Integer) entry.getValue()).intValue();
                        DropReason reason = DropReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        EventStore metricsStore = (EventStore) uploader.metricsStore;
                        metricsStore.recordLogEventDropped(count, reason, key);
                    }
                    break;
                }
        }
        return null;
    }

    @Override
    public ExecutableFuture apply(Object obj) {
        // Each list entry is a resolved surface, and a null marks one that could not be obtained;
        // second must be a list parallel to it, indexed the same way.
        List list = (List) obj;
        SyncCaptureSession captureSession = (SyncCaptureSession) this.first;
        captureSession.getClass();
        String tag = "SyncCaptureSessionBase";
        StringBuilder sb = new StringBuilder("[");
        sb.append(captureSession);
        sb.append("] getSurface...done");
        Logger.debug(tag, sb.toString());
        ImmediateFuture future = null;
        // Only the first null is reported: for [s0, null, null], indexOf gives 1, so the deferred
        // surface at index 1 of second goes into the exception.
        if (list.contains(null)) {
            DeferredSurface surface = null;
            int index = list.indexOf((Object) null);
            ArrayList arrayList = (ArrayList) this.second;
            surface = (DeferredSurface) arrayList.get(index);
            String str = "Surface closed";
            SurfaceClosedException exception = new SurfaceClosedException(str, surface);
            future = new ImmediateFuture(1, exception);
            return future;
        }
        // Checked after the null scan, so an empty list fails here with an
        // IllegalArgumentException carried by the immediate future instead of by a throw.
        if (list.isEmpty()) {
            String s = "Unable to open capture session without surfaces";
            IllegalArgumentException exception2 = new IllegalArgumentException(s);
            future = new ImmediateFuture(1, exception2);
            return future;
        }
        // A non-empty list with no nulls holds the surfaces themselves, handed on as an immediate future of the list.
        future = Futures.immediateFuture(list);
        return future;
    }

    // Loads events for the context, tops the batch up with other priorities, then attaches stored metadata.
    @Override
    public Object applyTo(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore store = (EventStore) this.first;
        StoreConfig config = store.config;
        // maxEvents caps the whole batch across all priorities, not each load.
        int limit = config.maxEvents;
        TransportContext context = (TransportContext) this.second;
        ArrayList list = store.loadEvents(database, context, limit);
        // Other priorities are loaded in Priority.values() order, each limited to what remains;
        // for example, with maxEvents 10 and 7 events at the context's own priority, the next
        // priority can add at most 3, and once the list reaches 10 the loop breaks.
        for (Priority priority : Priority.values()) {
            // The context's own priority is skipped because the first load already covered it.
            if (priority != context.priority) {
                int size = list.size();
                int remaining = config.maxEvents - size;
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
            }
        }
        HashMap metadataById = new HashMap<>();
        // Builds a clause such as "event_id IN (4,9,12)", adding a comma only between ids.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int index = 0; index < list.size(); index++) {
            stringBuilder.append(((PersistedEvent) list.get(index)).id);
            if (index < list.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        // Columns come back in the requested order, which is why the loop reads the id at 0, the
        // name at 1 and the value at 2.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), (String[]) null, (String) null, (String) null, (String) null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped per event id, creating each event's set the first time
                // that id appears.
                Set entries = (Set) metadataById.get(Long.valueOf(eventId));
                if (entries == null) {
                    entries = new HashSet();
                    metadataById.put(Long.valueOf(eventId), entries);
                }
                String name = cursor.getString(1);
                String value = cursor.getString(2);
                Metadata metadata = new Metadata(name, value);
                entries.add(metadata);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        // ListIterator.set replaces entries in place, keeping the batch order and size unchanged.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent persisted = (PersistedEvent) iterator.next();
            // Events with no metadata rows stay in the list as they were loaded.
            if (!metadataById.containsKey(persisted.id)) {
                continue;
            }
            com.bumptech.glide.i eventBuilder = persisted.event.toBuilder();
            long id = persisted.id;
            for (Metadata metadata : (Set<Metadata>) metadataById.get(id)) {
                eventBuilder.a(metadata.name, metadata.value);
            }
            TransportEvent updated = eventBuilder.f();
            // The replacement keeps the original id and context and swaps in only the rebuilt
            // event.
            iterator.set(new PersistedEvent(id, persisted.context, updated));
        }
        return list;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Every case hands the completer to work that finishes later and returns right away with a
        // label string describing that work.
        switch (this.type) {
            case 5:
                {
                    GlRendererThread renderer = (GlRendererThread) this.first;
                    renderer.getClass();
                    // The completer travels inside the task passed to runSafely, alongside the
                    // renderer config from second.
                    renderer.runSafely(new ClosureTask(renderer, (RendererConfig) this.second, completer, 3), new TaskFallback(1));
                    return "Init GlRenderer";
                }
            case 6:
                {
                    CameraProvider cameraProvider = (CameraProvider) this.first;
                    CameraInstance cameraInstance = (CameraInstance) this.second;
                    // The whole chain is built and its listener registered while holding the
                    // provider's lock.
                    synchronized (cameraProvider.lock) {
                        // The chain starts from an already completed empty future, so the
                        // initializer step is queued on the executor at once.
                        FutureChain chain = FutureChain.from(ImmediateFuture.EMPTY);
                        HttpInitializer initializer = new HttpInitializer(17, cameraInstance);
                        TaskExecutor executor = com.bumptech.glide.e_2.b();
                        chain.getClass();
                        FutureChain transformed = Futures.transform(chain, initializer, executor);
                        CompletionCallback callback = new CompletionCallback(completer, 5, cameraInstance);
                        TaskExecutor listenerExecutor = com.bumptech.glide.e_2.b();
                        // When the transformed future settles, the listener runs the completion
                        // callback, which holds the completer and the camera instance.
                        transformed.addListener(new CallbackRunnable(transformed, 0, callback), listenerExecutor);
                        return "ProcessCameraProvider-initializeCameraX";
                    }
                }
            case 7:
                {
                    PageSizeLabelFactory view = (PageSizeLabelFactory) this.first;
                    view.getClass();
                    Logger.debug("TextureViewImpl", "Surface set on Preview.");
                    SurfaceRequest request = view.request;
                    TaskExecutor executor = com.bumptech.glide.e_2.b();
                    SurfaceResultCallback callback = new SurfaceResultCallback(1, completer);
                    Surface surface = (Surface) this.second;
                    // The Surface in second is given to the view's current request, and the
                    // callback built around the completer receives the result on the executor.
                    request.provideSurface(surface, executor, callback);
                    StringBuilder sb = new StringBuilder("provideSurface[request=");
                    sb.append(view.request);
                    sb.append(" surface=");
                    sb.append(surface);
                    sb.append("]");
                    // The label names both the request and the surface, for example
                    // "provideSurface[request=R surface=S]".
                    return sb.toString();
                }
            case 8:
                {
                    CompletableJob job = (ExportJob) this.first;
                    // The completer is reached only through the action registered for the job's
                    // completion.
                    job.onCompletion(new ActionLambda(completer, 8, job));
                    // Unlike the other cases, the label here is whatever object second holds.
                    return this.second;
                }
            case 12:
                {
                    ZoomControl zoomControl = (ZoomControl) this.first;
                    zoomControl.getClass();
                    ClosureTask task = new ClosureTask(zoomControl, completer, (ZoomState) this.second);
                    // The zoom task, which carries the completer and the requested zoom state,
                    // runs on the zoom control's own executor.
                    zoomControl.executor.execute(task);
                    return "setZoomRatio";
                }
            case 14:
                {
                    CameraInstance cameraInstance = (CameraInstance) this.first;
                    Executor executor = cameraInstance.executor;
                    // The elapsed-realtime timestamp taken here is passed into the init runnable
                    // along with the camera's executor and the context from second.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    executor.execute(new InitRunnable(cameraInstance, (Context) this.second, executor, completer, elapsedRealtime, 1));
                    return "CameraX initInternal";
                }
            default:
                {
                    SurfaceRequest request = (SurfaceRequest) this.first;
                    request.getClass();
                    ((AtomicReference) this.second).set(completer);
                    // The request's hash code keeps labels of different requests apart.
                    return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
                }
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.type) {
            case 9:
                {
                    Context context = (Context) container.get(Context.class);
                    String value;
                    // The extractor's kind chooses which device or app value becomes the version
                    // string.
                    switch (((VersionExtractor) this.second).kind) {
                        case 26:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                // A targetSdkVersion of 34 yields "34"; a null ApplicationInfo
                                // yields an empty string.
                                value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                                break;
                            }
                        case 27:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                                break;
                            }
                        case 28:
                            // Features are tested in order, so a device that reports both
                            // television and watch is labelled "tv"; a device reporting none of
                            // the four gets an empty string.
                            value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                                    : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                                    ? "watch"
                                    : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                                    ? "auto"
                                    : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                                    ? "embedded" : "";
                            break;
                        default:
                            {
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                // With no installer package reported, the value is an empty string
                                // instead of a transformed name.
                                value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                                break;
                            }
                    }
                    // The string in first becomes the library name, paired with the derived value.
                    return new LibraryVersion((String) this.first, value);
                }
            default:
                {
                    String sectionName = (String) this.first;
                    Component component = (Component) this.second;
                    try {
                        // The trace section named by first spans only the component factory's
                        // call.
                        Trace.beginSection(sectionName);
                        return component.factory.create(container);
                    } finally {
                        // Ending in finally keeps begin and end paired even when the factory
                        // throws.
                        Trace.endSection();
                    }
                }
        }
    }
}
