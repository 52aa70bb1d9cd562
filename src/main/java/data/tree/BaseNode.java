/*
 * Shared base for several node types that keep one untyped payload whose meaning depends on kind.
 * The two-argument constructor accepts any pair, while the others fix it. Kind 6 gets a pool
 * deque, other int-only kinds a cache map, kind 9 an AppHost, kind 8 the previous node of a
 * ChainBuilder, and kind 5 an operand's class. Each method casts payload to the type it needs, so
 * calling one that does not match the node's payload throws ClassCastException. toString picks its
 * format from kind.
 */
package data.tree;

import control.DownloadBackupContinuation;
import control.OptionSet;
import control.SessionSetup;

import values.Operand;
import expr.CompareResult;
import expr.Evaluable;
import expr.RestoreSessionAction;

import app.connect.ObjectUtils;

import settings.Settings;

import loaders.ClickableCardFactory;
import loaders.Loader;
import resource.loader.ModelLoaderProvider;
import loaders.PageSummary;
import loaders.SimpleLoader;

import android.content.Context;
import android.graphics.Rect;

import pages.PageContentFactory;

import java.util.ArrayDeque;
import java.util.HashMap;

import app.font.AppContext;
import app.font.AppHost;
import app.font.EventLogger;
import app.font.FeatureFlags;
import app.font.PreferenceStore;
import app.font.Scheduler;
import app.font.Utilities;

import futures.PendingResult;
import helpers.ComposeNodeHelper;
import links.ChainBuilder;
import meta.Metadata;
import output.OutputTarget;
import platform.Environment;
import pool.PooledItem;
import time.TimeSource;
import util.CharTable;

public abstract class BaseNode implements DownloadBackupContinuation, Evaluable, ModelLoaderProvider, AppContext {
    public final int kind;
    /**
     * Its type is never checked until a method casts it.
     */
    public final Object payload;

    public BaseNode(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    public BaseNode(int kind) {
        this.kind = kind;
        // Kind 6 gets a deque used as an object pool by release; every other kind gets the HashMap
        // that getOrCompute caches into.
        switch (kind) {
            case 6: {
                char[] chars = CharTable.CHARS;
                this.payload = new ArrayDeque<>(20);
                return;
            }
            default:
                this.payload = new HashMap<>();
                return;
        }
    }

    public BaseNode(AppHost appHost) {
        this.kind = 9;
        ObjectUtils.checkNotNull(appHost);
        this.payload = appHost;
    }

    /**
     * Appends this node to the chain: payload keeps the current head as predecessor, and head
     * moves to this node. The tracker records the first predecessor only once. Example: with head
     * A, build B then C. tracker.first is A, B.payload is A, C.payload is B, and head is C.
     */
    public BaseNode(ChainBuilder chain) {
        this.kind = 8;
        BaseNode previous = (BaseNode) chain.head;
        PageContentFactory tracker = (PageContentFactory) chain.tracker;
        if (!tracker.started) {
            tracker.first = previous;
        }
        tracker.started = true;
        this.payload = previous;
        chain.head = this;
    }

    /**
     * Only the operand's runtime class is kept, which compareWith later tests for exact equality.
     */
    public BaseNode(Operand obj) {
        this.kind = 5;
        if (obj != null) {
            this.payload = obj.getClass();
            return;
        }
        throw new RuntimeException("targetValue cannot be null");
    }

    public abstract Object computeValue(Object key);

    public abstract void prepare(OutputTarget target, Settings settings);

    public abstract void reset();

    // The argument is the result of a comparison; the operator type decides which results count as true.
    public boolean evaluateComparison(int i) {
        RestoreSessionAction restoreSessionAction = (RestoreSessionAction) this.payload;
        // Types 0 and 1 both accept only zero. Example: i = -1 is true for types 3 and 4 and false
        // for types 5 and 6.
        switch (restoreSessionAction.type) {
            case 0:
            case 1:
                return i == 0;
            case 2:
                return i != 0;
            case 3:
                return i <= 0;
            case 4:
                return i < 0;
            case 5:
                return i > 0;
            case 6:
                return i >= 0;
            default:
                // Any other type throws, naming the operator symbol in the message.
                throw new RuntimeException(ComposeNodeHelper.concat(new StringBuilder("Cannot call boolean evaluate on non-equality operator '"), (String) restoreSessionAction.symbol, "'"));
        }
    }

    public Object getOrCompute(Object key) {
        Object obj;
        HashMap cache = (HashMap) this.payload;
        // computeValue runs while the lock is held, so a slow computation blocks other lookups on
        // this node. A null result is stored and returned on later calls, because presence is
        // tested with containsKey rather than by value.
        synchronized (cache) {
            if (!((HashMap) this.payload).containsKey(key)) {
                Object computed = computeValue(key);
                ((HashMap) this.payload).put(key, computed);
                return computed;
            }
            obj = ((HashMap) this.payload).get(key);
        }
        return obj;
    }

    public abstract String getValueText();

    public abstract String getOperandText();

    public void release(PooledItem item) {
        ArrayDeque pool = (ArrayDeque) this.payload;
        // Keeps at most 20 pooled items; extras are simply not stored. No lock is taken here,
        // unlike getOrCompute.
        if (pool.size() < 20) {
            pool.offer(item);
        }
    }

    public abstract void finish(OutputTarget target);

    public abstract void writeField(OutputTarget target, Settings settings, String name, boolean flag);

    public FeatureFlags getFeatureFlags() {
        return ((AppHost) this.payload).featureFlags;
    }

    public PreferenceStore getPreferences() {
        PreferenceStore preferences = ((AppHost) this.payload).preferences;
        // The store passes through ensureInitialized before being handed out. getFeatureFlags,
        // getContext, getEnvironment and getTimeSource return their fields without any such check.
        AppHost.ensureInitialized(preferences);
        return preferences;
    }

    public Utilities getUtilities() {
        Utilities utilities = ((AppHost) this.payload).utilities;
        AppHost.ensureInitialized(utilities);
        return utilities;
    }

    public void checkOnScheduler() {
        Scheduler scheduler = ((AppHost) this.payload).scheduler;
        // The scheduler must pass ensureActive before checkOnThread is called on it.
        AppHost.ensureActive(scheduler);
        scheduler.checkOnThread();
    }

    @Override
    public Context getContext() {
        return ((AppHost) this.payload).context;
    }

    @Override
    public Environment getEnvironment() {
        return ((AppHost) this.payload).environment;
    }

    @Override
    public TimeSource getTimeSource() {
        return ((AppHost) this.payload).timeSource;
    }

    /**
     * The DownloadBackupContinuation methods all forward to the payload, so they work only when
     * payload is itself a DownloadBackupContinuation.
     */
    @Override
    public void addOptions(OptionSet options) {
        ((DownloadBackupContinuation) this.payload).addOptions(options);
    }

    @Override
    public Rect getSensorRect() {
        return ((DownloadBackupContinuation) this.payload).getSensorRect();
    }

    @Override
    public EventLogger getLogger() {
        EventLogger logger = ((AppHost) this.payload).logger;
        AppHost.ensureActive(logger);
        return logger;
    }

    @Override
    public Loader build(ClickableCardFactory factory) {
        // The factory is ignored; the payload is wrapped as a PageSummary with a fixed 2.
        return new SimpleLoader(2, (PageSummary) this.payload);
    }

    @Override
    public void applySession(SessionSetup session) {
        ((DownloadBackupContinuation) this.payload).applySession(session);
    }

    @Override
    public void setMode(int mode) {
        ((DownloadBackupContinuation) this.payload).setMode(mode);
    }

    @Override
    public PendingResult setEnabled(boolean enabled) {
        return ((DownloadBackupContinuation) this.payload).setEnabled(enabled);
    }

    @Override
    public Scheduler getScheduler() {
        Scheduler scheduler = ((AppHost) this.payload).scheduler;
        AppHost.ensureActive(scheduler);
        return scheduler;
    }

    @Override
    public OptionSet getOptions() {
        return ((DownloadBackupContinuation) this.payload).getOptions();
    }

    @Override
    public String toString() {
        // Kind 4 prints the operator symbol followed by getOperandText, kind 5 prints
        // getValueText, and every other kind uses Object.toString.
        switch (this.kind) {
            case 4:
                return new StringBuffer(64).append(getClass().getName()).append(" [").append((String) ((RestoreSessionAction) this.payload).symbol)
                        .append(getOperandText()).append("]").toString();
            case 5:
                return getClass().getName() + " [" + getValueText() + "]";
            default:
                return super.toString();
        }
    }

    @Override
    public PendingResult cancelPending() {
        return ((DownloadBackupContinuation) this.payload).cancelPending();
    }

    public abstract void writeEntry(OutputTarget target, Metadata metadata, Settings settings, String name);

    @Override
    public void clearOptions() {
        ((DownloadBackupContinuation) this.payload).clearOptions();
    }

    public abstract CompareResult compareValue(Operand other);

    public CompareResult compareWith(Operand other) {
        if (other == null) {
            throw new RuntimeException("compare to value cannot be null");
        }
        Class otherClass = other.getClass();
        // Classes are compared by identity, so compareValue only ever sees operands of exactly the
        // stored class. Example: a node built from an operand of class X, compared with an operand
        // of a subclass of X, gets MISMATCH without calling compareValue.
        if ((Class) this.payload != otherClass) {
            return CompareResult.MISMATCH;
        }
        return compareValue(other);
    }
}
