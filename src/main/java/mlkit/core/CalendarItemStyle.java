/*
 * Implements many callback, factory and policy interfaces in one class, and the kind given at
 * construction selects behaviour where a method switches on it. fromStyleResource reads padding
 * and shape attributes from a style resource and returns an instance of kind 21. createComponent
 * builds a reference cleaner with its own daemon thread for kind 3, or a scanner component from
 * injected dependencies for other kinds. getFlagValue returns one of three flag values. Many of
 * the remaining methods do nothing or return a fixed value, while a few do real work: trimming
 * stack traces, comparing module versions and building open helpers.
 */
package mlkit.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.tasks.OnFailureListener;

import app.font.FontListener;
import app.patrons.ui.VersionPolicy;
import app.patrons.ui.VersionSource;
import app.support3.CacheWriter;
import app.tasks2.DispatchTask;
import app.tasks2.ExecutableFuture;
import app.util.Checks;
import app.util.ResourceHelper;

import async.ImmediateFutures;
import barcode.ScannerComponent;
import barcode.ScannerConfig;
import card.CardFrame;
import card.RoundedDrawable;
import card.ShadowMath;
import collectors.DefaultCollector;
import components.ClickableCardFactory;
import components.ComponentProvider;
import config.ConfigListener;
import config.HelperConfig;
import diskcache.DiskStore;
import files.FileStore;
import geometry.RectProvider;
import imaging.ImageSource;
import keys.CacheKey;
import lookup.ValueSupplier;
import modules.ModuleStatus;
import net.HttpResponse;
import reporting.ErrorReporter;
import session.SessionConfig;
import session.SessionEvent;
import session.SessionListener;
import shape.FixedCorner;
import shape.ShapeModel;
import sqlhelper.DefaultOpenHelper;
import stats.StatsListener;
import stats.StatusListener;
import storage.HelperFactory;
import storage.OpenHelper;
import styles.Styleables;
import timing.ElapsedClock;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

import org.apache.xmlbeans.impl.values.S0_2;

public final class CalendarItemStyle implements ComponentProvider, SessionListener, OnFailureListener, ValueSupplier,
        ElapsedClock, StatsListener, DiskStore, RectProvider, FileStore, HelperFactory, VersionPolicy, ErrorReporter,
        StatusListener, ConfigListener, FontListener {
    /**
     * Set once in the constructor; only createComponent and getFlagValue read it.
     */
    public final int kind;

    public CalendarItemStyle(int kind) {
        this.kind = kind;
    }

    /**
     * Reads four pixel offsets into a Rect; attribute indices 0, 2, 1 and 3 become left, top,
     * right and bottom. It then resolves further attributes, builds a shape model, recycles the
     * array, and checks each side of the rect before returning.
     */
    public static CalendarItemStyle fromStyleResource(Context context, int i) {
        // A zero id fails here, before any attributes are read.
        Checks.require("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.calendarItemAttrs);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ResourceHelper.resolve(context, obtainStyledAttributes, 4);
        ResourceHelper.resolve(context, obtainStyledAttributes, 9);
        ResourceHelper.resolve(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), new FixedCorner(0)).build();
        // Called only after the last attribute read, because a recycled TypedArray must not be
        // read again.
        obtainStyledAttributes.recycle();
        CalendarItemStyle calendarItemStyle = new CalendarItemStyle(21);
        Checks.checkValue(rect.left);
        Checks.checkValue(rect.top);
        Checks.checkValue(rect.right);
        Checks.checkValue(rect.bottom);
        return calendarItemStyle;
    }

    /**
     * Syncs the card's rounded drawable with the given elevation and the frame's compat-padding
     * and corner-overlap flags, then sets the delegate's padding from the shadow size.
     */
    public void updateCardPadding(J1_2 delegate, float f) {
        RoundedDrawable drawable = (RoundedDrawable) delegate.X;
        CardFrame cardFrame = (CardFrame) delegate.Y;
        boolean useCompatPadding = cardFrame.getUseCompatPadding();
        boolean preventCornerOverlap = cardFrame.getPreventCornerOverlap();
        // Bounds are rebuilt and the drawable invalidated only when at least one of the three
        // values differs, which avoids needless redraws.
        if (f != drawable.elevation || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.elevation = f;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, all four sides get 0 and no shadow math runs.
        if (!cardFrame.getUseCompatPadding()) {
            delegate.x(0, 0, 0, 0);
            return;
        }
        RoundedDrawable shadowDrawable = (RoundedDrawable) ((Drawable) delegate.X);
        float f2 = shadowDrawable.elevation;
        float f3 = shadowDrawable.radius;
        // Paddings are rounded up to whole pixels. For example, a horizontal value of 4.2 becomes
        // 5 and is used for both left and right, while the vertical value goes to top and bottom.
        int ceil = (int) Math.ceil((double) ShadowMath.horizontalPadding(f2, f3, cardFrame.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil((double) ShadowMath.verticalPadding(f2, f3, cardFrame.getPreventCornerOverlap()));
        delegate.x(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public Object getFlagValue() {
        // Kind 27 yields a Long; kind 28 and every other kind yield a Boolean. Each branch calls
        // get() on its holder before reading the value.
        switch (this.kind) {
            case 27:
                W2_2.X.get();
                return (Long) Y2_2.a.a();
            case 28:
                d4.X.get();
                return (Boolean) f4_2.i.a();
            default:
                j4_2.X.get();
                return (Boolean) l4_2.a.a();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getElapsedTime() {
        // Time since boot, counting deep sleep, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object createComponent(ClickableCardFactory clickableCardFactory) {
        switch (this.kind) {
            case 3:
                // Registers a phantom reference to the cleaner in the cleaner's own set, which
                // keeps the reference strongly reachable. It then starts a daemon DispatchTask
                // thread over the queue and the set; as a daemon, that thread does not keep the
                // process alive.
                ReferenceCleaner cleaner = new ReferenceCleaner();
                StartupTask startupTask = new StartupTask(0);
                ReferenceQueue referenceQueue = cleaner.queue;
                Set set = cleaner.references;
                set.add(new CleanupReference(cleaner, referenceQueue, set, startupTask));
                DispatchTask dispatchTask = new DispatchTask(referenceQueue, 1, set);
                Thread thread = new Thread(dispatchTask, "MlKitCleaner");
                thread.setDaemon(true);
                thread.start();
                return cleaner;
            default:
                // Other kinds fetch three dependencies from the factory by class and wrap them in
                // a new ScannerComponent.
                ScannerConfig scannerConfig = (ScannerConfig) clickableCardFactory.get(ScannerConfig.class);
                ClientHolder clientHolder = (ClientHolder) clickableCardFactory.get(ClientHolder.class);
                MlKitContext mlKitContext = (MlKitContext) clickableCardFactory.get(MlKitContext.class);
                ScannerComponent scannerComponent = new ScannerComponent(scannerConfig, clientHolder, mlKitContext);
                return scannerComponent;
        }
    }

    @Override
    public void fail(String str) {
        // Never returns normally; the message is carried by the thrown S0_2.
        throw new S0_2(str);
    }

    @Override
    public void onConfigure(CacheKey cacheKey, CacheWriter cacheWriter) {
    }

    @Override
    public void onAttach(SessionConfig sessionConfig) {
    }

    @Override
    public Rect createRect() {
        return new Rect();
    }

    /** Keeps the first and last 512 frames of traces longer than 1024 frames. */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // A trace of exactly 1024 frames or fewer comes back as the same array, not a copy.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        // For a 3000-frame trace, indices 0 to 511 and 2488 to 2999 are kept, because 3000 minus
        // 512 is 2488.
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    @Override
    public void onRecord(String str, long j) {
    }

    @Override
    public File getFile(CacheKey cacheKey) {
        return null;
    }

    @Override
    public void onDetach(SessionEvent sessionEvent) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStatus(int i) {
    }

    @Override
    public void onFailure(Exception exc) {
        // The failure is only logged and not rethrown.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override
    public ModuleStatus getModuleStatus(Context context, String str, VersionSource versionSource) {
        int i;
        int i2;
        // Stores both versions and a preference: 0 when both are 0, -1 when the local version is
        // at least the remote one, and 1 otherwise. For example, local 3 and remote 5 give 1,
        // while local 5 and remote 5 give -1.
        ModuleStatus moduleStatus = new ModuleStatus();
        int m = versionSource.getLocalVersion(context, str);
        moduleStatus.localVersion = m;
        int j = versionSource.getRemoteVersion(context, str, true);
        moduleStatus.remoteVersion = j;
        if (m == 0 && j == 0) {
            i = 0;
        } else {
            if (m >= j) {
                i2 = -1;
            } else {
                i2 = 1;
            }
            i = i2;
        }
        moduleStatus.preference = i;
        return moduleStatus;
    }

    @Override
    public ExecutableFuture getExecutor(boolean z) {
        // Returns the same shared ImmediateFutures.EMPTY whatever the flag; getDefaultExecutor
        // returns it as well.
        return ImmediateFutures.EMPTY;
    }

    @Override
    public Object createCollector() {
        return new DefaultCollector();
    }

    @Override
    public SessionConfig getFallback() {
        return null;
    }

    @Override
    public OpenHelper createRecord(HelperConfig helperConfig) {
        // Copies every config field into a new helper, casting context, name and callback to the
        // types that constructor takes.
        return new DefaultOpenHelper((Context) helperConfig.context, (String) helperConfig.name, (HttpResponse) helperConfig.callback, helperConfig.useNoBackup, helperConfig.allowDataLoss);
    }

    @Override
    public void onRelease(Object obj) {
    }

    @Override
    public ExecutableFuture getDefaultExecutor() {
        return ImmediateFutures.EMPTY;
    }

    @Override
    public void failFormatted(String str, Object[] objArr) {
        // Like fail, but hands the format arguments to the exception with the message.
        throw new S0_2(str, objArr);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onImageLoaded(ImageSource imageSource, Bitmap bitmap) {
    }
}
