/*
 * Adapts one object to many unrelated callback interfaces, each method reading the single field
 * wrapped as the type it needs. That type may be a capture session, converter, sign-in request,
 * key mapping, state store, reply future, cache editor, mutable status, zoom view, session manager
 * or constructor. The constructor used decides what wrapped holds, so callers may invoke only the
 * methods matching that object; a method that casts wrapped to another type fails at its cast. The
 * session methods chain: onActivity and checkForeground both lead into startSession.
 */
package app.input

import analytics.AnalyticsHost
import analytics.ConsentCodes
import analytics.ConsentState
import analytics.SessionManager
import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import cache.CacheEntry
import cache.EntryCache
import cache.EntryKey
import camera.CaptureSession
import camera.SessionOpener
import camera.SessionStates
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import common.KeyEvents
import common.Logger
import construction.InstanceFactory
import diskcache.CacheEditor
import errors.BranchException
import flow.Flows
import flow.MutableState
import futures.ResultCallback
import gms.Checks
import input.KeyValue
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import net.ResponsePayload
import paging.PageListener
import providers.DefaultProvider
import providers.LazyProvider
import providers.Provider
import providers.ProviderFactory
import reflection.ReflectionHelper
import registry.RegisteredService
import registry.Registry
import remote.PayloadConverter
import remote.Reply
import remote.ReplyFuture
import remote.Request
import remote.RequestCallback
import signin.ParcelHelper
import signin.SignInClient
import signin.SignInService
import signin.TaskCallbackBinder
import snapshot.EntrySnapshot
import status.Final
import status.Idle
import status.Ranked
import status.Replaceable
import status.Status
import store.StateStore
import store.StateView
import suspending.SuspendSource
import tasks.Awaiter
import zoom.ZoomView

class MultiHandler : PageListener, ProviderFactory, RequestCallback, KeyMapping, RemoteCall<Any?, Any?>, PayloadConverter, SuspendSource, ResultCallback, InstanceFactory {
    // Delegate or state object; its type depends on the role this instance plays.
    @JvmField
    var wrapped: Any? = null

    /**
     * Kind 8 starts with an unset AtomicBoolean and 19 with a SparseArray of initial capacity 10.
     * Kind 20 takes the registry's RegisteredService, and every other kind takes a flow created
     * from Idle.INSTANCE.
     */
    constructor(kind: Int) {
        this.wrapped = when (kind) {
            8 -> AtomicBoolean(false)
            19 -> SparseArray<Any?>(10)
            20 -> Registry.instance.get(RegisteredService::class.java) as RegisteredService
            else -> Flows.create(Idle.INSTANCE)
        }
    }

    constructor(o: Any?) {
        this.wrapped = o
    }

    constructor()

    companion object {
        @JvmStatic
        fun fromCode(s1: String?): MultiHandler {
            val v = if (!TextUtils.isEmpty(s1) && s1!!.length <= 1) ConsentCodes.fromChar(s1[0]) else ConsentState.UNINITIALIZED
            return MultiHandler(v)
        }
    }

    /**
     * The opener is stopped in every case. The session is closed only for state ordinals 3, 5 or
     * 6, and only when the failure is not a cancellation. All of this happens while session.lock
     * is held.
     */
    override fun onFailure(e: Throwable?) {
        val session = wrapped as CaptureSession
        synchronized(session.lock) {
            (session.openerRef.value as SessionOpener).stop()
            val k = SessionStates.ordinal(session.state)
            if ((k == 3 || k == 5 || k == 6) && e !is CancellationException) {
                Logger.error("CaptureSession", "Opening session with fail " + SessionStates.name(session.state), e)
                session.close()
            }
        }
    }

    override fun convert(o: Any?): Any {
        val j = o as ResponsePayload
        // A null result from the wrapped converter becomes an empty Optional rather than null.
        return Optional.ofNullable((wrapped as PayloadConverter).convert(j))
    }

    override fun accept(o: Any?, o1: Any?) {
        val g = o as SignInClient
        val source = o1 as TaskCompletionSource<*>
        // The parcel carries the callback binder built around source first and the typed request
        // second, and then goes to E with code 1.
        val b = TaskCallbackBinder(2, source)
        val d = g.getRemoteService() as SignInService
        val request = wrapped as BeginSignInRequest
        Checks.notNull(request)
        val parcel = d.D()
        val a = ParcelHelper.version
        parcel.writeStrongBinder(b)
        ParcelHelper.writeTyped(parcel, request)
        d.E(1, parcel)
    }

    /**
     * Modifiers are tested in the order Shift with Ctrl, Ctrl, Shift, Alt, and the first branch
     * taken decides. Ctrl+Shift+left gives 35 while Ctrl+left gives 4. Ctrl with Alt goes to the
     * Ctrl branch only. An unmatched key in a branch leaves command at 0.
     */
    override fun map(event: KeyEvent): Int {
        var command: Int
        if (event.isShiftPressed && event.isCtrlPressed) {
            val a = KeyEvents.keyOf(event.keyCode)
            command = when {
                KeyValue.equal(a, ShortcutKeys.left) -> 35
                KeyValue.equal(a, ShortcutKeys.right) -> 36
                KeyValue.equal(a, ShortcutKeys.up) -> 38
                KeyValue.equal(a, ShortcutKeys.down) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val a = KeyEvents.keyOf(event.keyCode)
            command = when {
                KeyValue.equal(a, ShortcutKeys.left) -> 4
                KeyValue.equal(a, ShortcutKeys.right) -> 3
                KeyValue.equal(a, ShortcutKeys.up) -> 6
                KeyValue.equal(a, ShortcutKeys.down) -> 5
                KeyValue.equal(a, ShortcutKeys.backslash) -> 43
                KeyValue.equal(a, ShortcutKeys.delete) -> 23
                KeyValue.equal(a, ShortcutKeys.backspace) -> 22
                KeyValue.equal(a, ShortcutKeys.letterH) -> 20
                else -> 0
            }
        } else if (event.isShiftPressed) {
            val a = KeyEvents.keyOf(event.keyCode)
            command = when {
                KeyValue.equal(a, ShortcutKeys.insert) -> 41
                KeyValue.equal(a, ShortcutKeys.forwardDelete) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            val a = KeyEvents.keyOf(event.keyCode)
            command = when {
                KeyValue.equal(a, ShortcutKeys.backspace) -> 24
                KeyValue.equal(a, ShortcutKeys.delete) -> 25
                else -> 0
            }
        } else {
            command = 0
        }
        // Keys without a shortcut of their own fall back to the wrapped mapping.
        return if (command == 0) (wrapped as BaseKeyMapping).map(event) else command
    }

    override fun onStateChanged(i1: Int) {}

    /**
     * Every kind except 5 shares one LazyProvider, created on first request and kept in wrapped,
     * so wrapped must be null or a LazyProvider here. Kind 5 always gets DefaultProvider.INSTANCE.
     */
    override fun create(i1: Int): Provider {
        if (i1 != 5) {
            if ((wrapped as LazyProvider?) == null) wrapped = LazyProvider()
            return wrapped as LazyProvider
        }
        return DefaultProvider.INSTANCE
    }

    override fun onSelected(i1: Int) {}

    override fun onScrolled(i1: Int, f: Float) {}

    override fun await(h: Awaiter): Any? {
        val k0 = (wrapped as StateStore).state
        val k = StateView(k0, 0)
        return Flows.first(k, h)
    }

    override fun onFailure(c: Request, e: Throwable) {
        (wrapped as ReplyFuture).completeExceptionally(e)
    }

    /**
     * Completing the editor and looking up the entry happen under the cache's monitor, so other
     * holders of that lock cannot act between the two steps. Returns null when no entry has the
     * key's name.
     */
    fun lookupSnapshot(): EntrySnapshot? {
        val editor = wrapped as CacheEditor
        val e = editor.cache as EntryCache
        val c: CacheEntry?
        synchronized(e) {
            editor.complete(true)
            c = e.lookup((editor.entryKey as EntryKey).name)
        }
        return c?.let { EntrySnapshot(it) }
    }

    fun currentStatus(): Status {
        return (wrapped as MutableState).getValue() as Status
    }

    override fun onResponse(c: Request, n: Reply) {
        (wrapped as ReplyFuture).complete(n)
    }

    fun zoomBy(f: Float, f1: Float, f2: Float) {
        val view = wrapped as ZoomView
        // Only zooming in at or above maxScale is blocked. For example, at scale 3.0 with maxScale
        // 3.0, f = 1.2 is ignored while f = 0.8 is applied about (f1, f2).
        if (view.scale() < view.maxScale || f < 1.0f) {
            view.drawMatrix.postScale(f, f, f1, f2)
            view.applyMatrix()
        }
    }

    /**
     * Decides the next status from the current one. Idle or Replaceable is replaced, Ranked only
     * by a higher newState.level, Final is kept, and any other status throws. A kept status uses
     * continue, which in a do-while jumps to the condition. The loop then runs compareAndSet with
     * the unchanged value and retries only if another writer changed the state meanwhile.
     */
    fun updateStatus(newState: Status) {
        var state: MutableState
        var current: Any?
        var next: Status
        do {
            state = wrapped as MutableState
            current = state.getValue()
            next = current as Status
            if (if (next is Replaceable) false else next != Idle.INSTANCE) {
                if (next !is Ranked) {
                    if (next !is Final) {
                        throw BranchException(9)
                    }
                    continue
                }
                // For example, a Ranked current of level 2 is replaced by a newState of level 3
                // but kept against one of level 2.
                if (newState.level <= next.level) {
                    continue
                }
            }
            next = newState
        } while (!state.compareAndSet(current, next))
    }

    /**
     * If the session has timed out as of now, it is marked pending. A session starts right away
     * only when the process importance is 100, the platform's foreground value; otherwise the
     * pending flag stays set for a later onActivity.
     */
    fun checkForeground() {
        val manager = wrapped as SessionManager
        manager.checkOnWorker()
        val w = manager.prefs()
        val g0 = manager.host as AnalyticsHost
        if (w.isSessionTimedOut(System.currentTimeMillis())) {
            manager.prefs().sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                manager.log().verbose.message("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    override fun onSuccess(o: Any?) {}

    /**
     * The timeout is checked against l before lastActive is overwritten with l. A session starts
     * whenever the pending flag is set, whether it was set here or by checkForeground.
     */
    fun onActivity(l: Long, z: Boolean) {
        val manager = wrapped as SessionManager
        manager.checkOnWorker()
        manager.checkInitialized()
        if (manager.prefs().isSessionTimedOut(l)) {
            manager.prefs().sessionPending.set(true)
            (manager.host as AnalyticsHost).engagement().reset()
        }
        manager.prefs().lastActive.set(l)
        if (manager.prefs().sessionPending.get()) {
            startSession(l)
        }
    }

    /**
     * Does nothing when the host is disabled, so the pending flag is left unchanged. The session
     * id is l in whole seconds; for example, l = 5250 gives 5. It is stored, then pending is
     * cleared, then the start event is logged. A referrer event follows only when the stored first
     * referrer is non-empty.
     */
    fun startSession(l: Long) {
        val manager = wrapped as SessionManager
        manager.checkOnWorker()
        val g0 = manager.host as AnalyticsHost
        if (!g0.isEnabled()) return
        manager.prefs().lastActive.set(l)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        manager.log().verbose.value(elapsedRealtime, "Session started, time")
        val l2 = l / 1000
        manager.events().setUserProperty(l, l2, "auto", "_sid")
        manager.prefs().sessionId.set(l2)
        manager.prefs().sessionPending.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", l2)
        manager.events().logEvent(l, bundle, "auto", "_s")
        val s1 = manager.prefs().firstReferrer.get()
        if (!TextUtils.isEmpty(s1)) {
            val bundle1 = Bundle()
            bundle1.putString("_ffr", s1)
            manager.events().logEvent(l, bundle1, "auto", "_ssr")
        }
    }

    /**
     * Each reflective failure is rethrown as a RuntimeException. InvocationTargetException is
     * unwrapped, so the constructor's own exception is the attached cause.
     */
    override fun construct(): Any? {
        val ctor = wrapped as Constructor<*>
        return try {
            ctor.newInstance(*arrayOfNulls<Any?>(0))
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(ctor)}' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(ctor)}' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            val a = ReflectionHelper.accessor
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

}
