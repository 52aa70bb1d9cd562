/*
 * Bundles many unrelated callback and helper roles into one class, where the constructor picks an
 * integer kind and a target object. Most methods cast target to the type their role needs and
 * delegate to it. A caller must therefore only use methods that match the constructor it used,
 * because any other call fails with a ClassCastException at the cast. Only toString and accept
 * branch on kind directly. The other methods trust that target already fits.
 */
package app.compat

import B.Z_2
import B.f0_2
import B.h0_2

import P4.K_2

import S.G_2

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.g0_2
import androidx.work.impl.WorkDatabase

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.tasks.TaskCompletionSource

import app.input.I_2

import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import text.field.J_2

import app.util.Q5_2
import app.util.c0_2
import app.util.w7_2

import app.font.S_2
import app.font.o1_2

@Suppress("UNCHECKED_CAST")
class MultiAdapter(@JvmField var kind: Int,
                   @JvmField var target: Any?) : c4.k_2, l.w_2, h2.i, RemoteCall<Any, Any?>, m.m_2, p2.c_2, S_2, E.c_2<Any?> {
    /**
     * The leading argument is discarded; only kind and t are kept.
     */
    constructor(e: Any?, kind: Int, t: Any?) : this(kind, t)

    // Leaves the target unset.
    constructor(kind: Int, id: Boolean) : this(kind, null)

    /**
     * Builds a default target from kind alone. For example, kind 22 picks r5.w_2(17) on API 28 and
     * newer and r5.x(17) below it. Kind 4 passes this while construction is still running. Any
     * kind not listed gets an S.n_2 built with null.
     */
    constructor(kind: Int) : this(kind, null) {
        target = when (kind) {
            4 -> b2.j_2(this)
            22 -> if (Build.VERSION.SDK_INT >= 28) r5.w_2(17) else r5.x(17)
            26 -> {
                G_2.a
                S.z_2()
            }
            28 -> v.j_2.a.b(v.l_2::class.java)
            else -> S.n_2<Any?>(null)
        }
    }

    /**
     * Kind 27 stores the a field of the v.a_2 fetched from auth, or null when that lookup returns
     * null.
     */
    constructor(auth: Z_2) : this(27, (auth.b(v.a_2::class.java) as v.a_2?)?.a)
    constructor(plugin: p9.c_2<*, *>) : this(18, plugin)
    constructor(workDatabase: WorkDatabase) : this(19, workDatabase)
    /**
     * Kind 23 wraps the session without the handler on API 28 and newer; older versions wrap it
     * together with an e8.c_2 built around the handler.
     */
    constructor(session: CameraCaptureSession, handler: Handler) : this(23, if (Build.VERSION.SDK_INT >= 28
        ) t.l_2(session, null)
        else q3.b_2(session,
            e8.c_2(24, handler))
    )

    /**
     * Kind 3 keeps a q3.k_2 over store, factory and extras, which getViewModel later reads.
     */
    constructor(store: ViewModelStore, factory: g0_2, extras: E2.b_2) : this(3,
        q3.k_2(store, factory, extras)
    )

    /**
     * Owners that provide default creation extras pass them on; any other owner falls back to
     * E2.a_2.b.
     */
    constructor(owner: ViewModelStoreOwner, factory: g0_2) : this(owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else E2.a_2.b)

    companion object {
        // Returns a kind-25 adapter only when the API level is 33 or higher and the
        // characteristics report profiles; otherwise it returns u.d_2.a. For example, API 31
        // always gets u.d_2.a.
        @JvmStatic
        fun fromCharacteristics(characteristics: t.n_2): MultiAdapter {
            val sdkInt = Build.VERSION.SDK_INT
            var result: MultiAdapter? = null
            if (sdkInt >= 33) {
                val profiles = characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    // The check repeats the enclosing sdkInt >= 33 test, so it holds whenever this
                    // line runs.
                    w7_2.f("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33)
                    result = MultiAdapter(25, u.c_2(profiles))
                }
            }
            return result ?: u.d_2.a
        }
    }

    fun onEvent(smp: Int, req: b2.i?, result: String?, data: Bundle?) {}

    /**
     * The negated or of the two inequalities means D(5) runs only when S3.b is 2 and e4 is 4 at
     * the same time.
     */
    override fun onSuccess(session: Any?) {
        val s = target as s.s_2
        if (!((s.S3.b != 2) or (s.e4 != 4))) {
            (target as s.s_2).D(5)
        }
    }

    /**
     * The error is handed on only while u() is true; otherwise it is dropped.
     */
    fun emitError(error: Any) {
        val toasted = error as i2.a_2
        val pendingCall = target as z9.g_2
        if (pendingCall.u()) {
            pendingCall.d(n5.m_2.a(toasted))
        }
    }

    /**
     * A B.C_2 failure looks for the entry that owns the failing surface and posts that entry's
     * first callback. A cancellation only logs and returns. Any other throwable first calls E when
     * e4 is 4, then logs by exception type.
     */
    override fun abortTask(throwable: Throwable) {
        var e: h0_2? = null
        if (throwable is B.C_2) {
            val s = target as s.s_2
            val violatingSurface = throwable.q
            // Only the first entry whose b() contains the surface is used; when none matches,
            // nothing is posted.
            for (vsh in (s.q.w() as Collection<h0_2>)) {
                if (vsh.b().contains(violatingSurface)) {
                    e = vsh
                    break
                }
            }
            if (e != null) {
                val s = target as s.s_2
                val executor = com.bumptech.glide.e_2.e()
                val failureCallback = e.e
                // An entry whose e list is empty is neither logged nor posted.
                if (!failureCallback.isEmpty()) {
                    val f0 = failureCallback[0] as f0_2
                    s.r("Posting surface closed", Throwable())
                    executor.execute(A.h_2(f0, e))
                }
            }
        } else if (throwable is CancellationException) {
            (target as s.s_2).r("Unable to configure camera cancelled", null)
            return
        } else {
            val s = target as s.s_2
            if (s.e4 == 4) {
                // The throwable is passed on wrapped in z.e_2 with code 4.
                s.E(4, z.e_2(4, throwable), true)
            }
            if (throwable is CameraAccessException) {
                (target as s.s_2).r("Unable to configure camera due to " + throwable.message, null)
            } else if (throwable is TimeoutException) {
                // Timeouts are logged under the Camera2CameraImpl tag, and the message names
                // M3.a_3.
                Q5_2.d("Camera2CameraImpl", "Unable to configure camera " + (target as s.s_2).M3.a_3 + ", timeout!")
            }
        }
    }

    /**
     * Kind 18 forwards the update to the stored function and returns whatever it returns.
     */
    override fun invoke(update: p2.b_2): Any? {
        return (target as p9.c_2<Any?, Any?>).invoke(update)
    }

    fun reset() {
    }

    /**
     * Builds one r_2 per artist in input.X, keyed by artist.a. An artist with stored state takes
     * offset, creation time (converted through C) and playing flag from that state; otherwise it
     * uses its own b and d with playing false. Example: with b=100, c=200 and e=true, the first
     * call sends offset 100 with playing false and stores s_2(100, 200, true). The next call then
     * sends offset 100, time C(200) and playing true.
     */
    fun computeSnapshots(input: J1_2, measurements: f1.u_2): c4.n_2 {
        val artists = input.X as ArrayList<u_2>
        val requests = S.n_2<r_2>(artists.size)
        for (artist in artists) {
            val id = artist.a
            val state = (target as S.n_2<s_2>).b(id)
            val interpolatedFirstFrameOffset: Long
            val interpolatedFirstFrameCreationTime: Long
            val interpolatedPlaying: Boolean
            if (state == null) {
                interpolatedFirstFrameOffset = artist.b
                interpolatedFirstFrameCreationTime = artist.d
                interpolatedPlaying = false
            } else {
                interpolatedFirstFrameCreationTime = measurements.C(state.b)
                interpolatedFirstFrameOffset = state.a
                interpolatedPlaying = state.c
            }
            requests.e(id, r_2(id, artist.b, artist.d, artist.e,
                artist.f, interpolatedFirstFrameOffset,
                interpolatedFirstFrameCreationTime, interpolatedPlaying, artist.g, artist.i,
                artist.j, artist.k))
            // Artists with e false have their state removed, so their next call falls back to
            // their own values.
            if (artist.e) {
                (target as S.n_2<s_2>).e(id, s_2(artist.b, artist.c, artist.e))
            } else {
                (target as S.n_2<s_2>).f(id)
            }
        }
        return c4.n_2(requests, input)
    }

    /**
     * Same guard as emitError, but it completes with c9.A_2.a.
     */
    fun emitComplete(completion: Any?) {
        val pendingCall = target as z9.g_2
        if (pendingCall.u()) {
            pendingCall.d(c9.A_2.a)
        }
    }

    // Several values stored under one key are collected in a set.
    fun putValue(key: Any?, value: Any?) {
        // A negative index means the key is absent, and its inv() gives the slot to insert at.
        val index = (target as S.z_2).d(key)
        var oldValue = if (index < 0) null else (target as S.z_2).c[index]
        // The same instance added twice stays a single value. A second distinct value turns the
        // entry into an S.D_2; for example, putValue(k, a) then putValue(k, b) leaves a and b
        // together.
        val newValue: Any? = when {
            oldValue == null -> value
            oldValue is S.D_2<*> -> oldValue.also {
                (it as S.D_2<Any?>).a(value)
            }
            oldValue === value -> oldValue
            else -> S.D_2<Any?>().also {
                it.a(oldValue)
                it.a(value)
            }
        }
        if (index < 0) {
            val insertAt = index.inv()
            (target as S.z_2).b[insertAt] = key
            (target as S.z_2).c[insertAt] = newValue
        } else {
            (target as S.z_2).c[index] = newValue
        }
    }

    /**
     * Returns true only when something was removed. A set entry loses value through j and
     * disappears once g() holds. A single stored value matches by equals here, not by identity.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val oldValue = (target as S.z_2).e(key)
        if (oldValue == null) {
            return false
        }
        return when (oldValue) {
            is S.D_2<*> -> {
                oldValue as S.D_2<Any?>
                val hasRemoved = oldValue.j(value)
                if (hasRemoved && oldValue.g()) {
                    (target as S.z_2).g(key)
                }
                hasRemoved
            }
            value -> {
                (target as S.z_2).g(key)
                true
            }
            else -> false
        }
    }

    /**
     * Removes value from each occupied entry. A set entry is dropped once g() holds after removal;
     * a single value is dropped when it is the same instance.
     */
    fun removeEntries(value: Any?) {
        val map: S.z_2 = target as S.z_2
        val metadata = map.a
        var index = 0
        // Fewer than two metadata words means there is nothing to scan.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return
        }
        // Walks the control bytes eight slots at a time and checks every occupied slot.
        while (true) {
            var slot = metadata[index]
            // When the masked word equals the constant, the whole word is skipped without any
            // per-slot checks.
            val empty = slot.inv() shl 7 and slot and -9187201950435737472L
            if (empty != -9187201950435737472L) {
                // stop is 8 for every word before lastIndex and 7 at lastIndex, since only there
                // does the inverted difference have its sign bit set; that last word ends the
                // scan.
                val stop = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0 until stop) {
                    // A slot is handled when its low byte is below 128. Shifting by 8 afterwards
                    // brings the next slot's byte down.
                    if ((slot and 0xFFL) < 128L) {
                        val currentIndex = (index shl 3) + i
                        val fromNewValue = map.c[currentIndex]
                        val remove = if (fromNewValue is S.D_2<*>) {
                            (fromNewValue as S.D_2<Any?>).j(value)
                            fromNewValue.g()
                        } else {
                            fromNewValue === value
                        }
                        if (remove) {
                            // h gets the slot index, worked out as word index times 8 plus the
                            // position in the word.
                            map.h(currentIndex)
                        }
                    }
                    slot = slot shr 8
                }
                if (stop != 8) {
                    return
                }
            }
            if (index == lastIndex) {
                return
            }
            ++index
        }
    }

    /**
     * An IOException is swallowed, so the result holds whatever was written before the failure,
     * which may be empty.
     */
    fun serialize(value: Any?): String {
        val w = StringWriter()
        try {
            val options = target as Z6.d_2
            val serializer = Z6.e_2(w,
                options.a, options.b, options.c, options.d)
            serializer.h(value)
            serializer.j()
            serializer.b.flush()
        } catch (ignored: IOException) {
        }
        return w.toString()
    }

    /**
     * Kind 12 sends a SaveAccountLinkingTokenRequest with call code 1 and callback tag 0. Any
     * other kind sends a GetSignInIntentRequest with code 3 and tag 3. In both, the parcel carries
     * the callback binder first and then the request.
     */
    override fun accept(request: Any, completionListener: TaskCompletionSource<Any?>) {
        when (kind) {
            12 -> {
                val client: P4.g_2 = request as h5.n_2
                val callback = h5.b_2(0, completionListener)
                val service: com.google.android.gms.internal.measurement.D_2 = client.j() as h5.p_2
                val tokenRequest = target as SaveAccountLinkingTokenRequest
                K_2.i(tokenRequest)
                val parcel: Parcel = service.D()
                h5.j_2.a
                parcel.writeStrongBinder(callback)
                h5.j_2.c(parcel, tokenRequest)
                service.E(1, parcel)
            }
            else -> {
                val client: P4.g_2 = request as h5.g_2
                val callback = h5.b_2(3, completionListener)
                val service: com.google.android.gms.internal.measurement.D_2 = client.j() as h5.q_2
                val signInRequest = target as GetSignInIntentRequest
                K_2.i(signInRequest)
                val parcel: Parcel = service.D()
                h5.j_2.a
                parcel.writeStrongBinder(callback)
                h5.j_2.c(parcel, signInRequest)
                service.E(3, parcel)
            }

        }
    }

    override fun onMenuClosed(l: l.l_2, flag: Boolean) {
        (target as h.y_2).q(l)
    }

    /**
     * Always returns true, even when the window has no callback to notify.
     */
    override fun onToolbarItemClick(l: l.l_2): Boolean {
        val w: Window.Callback? = (target as h.y_2).Q3.callback
        w?.onMenuOpened(108, l)
        return true
    }

    override fun deliverResponse(s: String?, i: Int, e: IOException?, a: ByteArray?,
                                 m: MutableMap<*, *>?) {
        (target as o1_2).K(s, i, e, a, m)
    }

    /**
     * Stores the model under a fixed prefix plus the qualified name. For example, class a.B is
     * keyed as androidx.lifecycle.ViewModelProvider.DefaultKey:a.B. Classes without a qualified
     * name are rejected.
     */
    fun getViewModel(modelClass: kotlin.jvm.internal.e_2): ViewModel {
        val qualifiedName = c0_2.a(modelClass)
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return (target as q3.k_2).z("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass)
    }

    fun getSession(id: Int): b2.i? = null
    fun getController(id: Int): b2.i? = null
    override fun toString(): String {
        // Only kind 5 appends the target to the default text.
        return if (kind != 5) super.toString() else (super.toString() + "{fragment=" + (target as c4.i?) + "}")
    }

    /**
     * Applies Cursor when n1.G_2.b accepts what J_2.a returns for these arguments, and Selection
     * otherwise.
     */
    fun updateSelection(_x: t1.x, rowAnchor: Long, row: Boolean, caretRow: c8.e_2) {
        val i = if (n1.G_2.b(J_2.a(target as J_2,
                _x, rowAnchor, row, false, caretRow, false))) I_2.Cursor else I_2.Selection
        (target as J_2).n(i)
    }

    /**
     * Negative positions and positions at or beyond X return false without reading the list.
     */
    fun isValidIndex(position: Int): Boolean {
        if (position >= 0) {
            val list = target as D0.A_2
            if (position < list.X) {
                return list.l(position).c is d0.c_2
            }
        }
        return false
    }

    fun onCommand(num: Int, id: Int, value: Bundle?): Boolean  = false
    /**
     * Text editors and edit-mode views request focus themselves. Other views use the current focus
     * in their root window, then fall back to the content view. The post happens only when the
     * chosen view has window focus.
     */
    fun requestFocusView() {
        val view = target as View? ?: return
        var focus: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) view.rootView.findFocus() else {
            view.requestFocus()
            view
        }
        if (focus == null) {
            focus = view.rootView.findViewById<View>(android.R.id.content)
        }
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(A.h_2(20, focus))
        }
    }

    /**
     * A null target does nothing; otherwise the keyboard is hidden using the view's window token.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            val imm = view.context.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
