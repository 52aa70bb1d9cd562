/*
 * Adapts one object to many callback interfaces, with [kind] and the type stored in [delegate]
 * deciding which role it plays. Each secondary constructor fixes a kind and builds or receives a
 * matching delegate, and each method casts [delegate] to the type it expects, so calling a method
 * meant for another role throws ClassCastException. The companion object holds reflection lookups
 * that are fetched once and then reused, plus a helper that turns a name and a Bundle into JSON
 * for breadcrumb logging.
 */
package app.support

import analytics.AnalyticsEventListener
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import anim.FloatSpec
import anim.SpecProvider
import anim.SpringFloatSpec
import arch.Mapper
import binder.ParcelWriter
import binder.ProxyBase
import blocks.BlockDevice
import bounds.BoundsCallback
import bounds.ItemParams
import bounds.ListLayout
import breadcrumbs.BreadcrumbProvider
import channels.ChannelScope
import channels.ResultChannel
import client.BaseClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.play_billing.p0_2
import com.google.android.gms.tasks.TaskCompletionSource
import common.DrawState
import common.Registry
import config.MapBuilder
import coordinator.AnchorParams
import crash.BreadcrumbRecorder
import crash.LogTask
import defaults.DefaultSettingsTransform
import descriptors.Descriptor
import futures.AsyncTransform
import futures.FutureUtils
import geometry.OffsetOps
import geometry.SizeOps
import ghost.GhostOverlay
import insets.ImeController
import insets.InsetsListener
import insets.InsetsSnapshot
import insets.ViewSupport
import java.io.Serializable
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import keyboard.SoftInputController
import lazy.ItemInfo
import lazy.ListState
import loading.ContentUriLoader
import loading.FetcherFactory
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import org.json.JSONException
import org.json.JSONObject
import packing.SizePacking
import pending.PendingResult
import profile.InstallCallback
import purchases.BillingOutcome
import purchases.PurchaseUpdate
import remote.Request
import remote.RequestService
import remote.ServiceApi
import remote.ServiceClient
import remote.TaskCallback
import result.ActivityOutcome
import result.ResultCallback
import serial.CacheKey
import settings.Settings
import settings.SettingsTransform
import sheets.Dismisser
import state.IntState
import streams.StreamLoader
import sync.SyncState
import text.StringJoin
import time.CurrentTime
import transforms.SettingsV3Transform

// Multi-purpose callback; which role it plays is selected by [kind] and the type held in [delegate].
class CompatWrapper(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?,
) : AsyncTransform, BreadcrumbProvider, AnalyticsEventListener, ResultCallback, InsetsListener, InstallCallback,
    BoundsCallback, LoaderFactory, FetcherFactory, RemoteCall<Any, Any>, SpecProvider, GhostOverlay {

    /**
     * Leaves [delegate] null, so methods that cast it to a non-null type fail until
     * registerBreadcrumbHandler or a direct write assigns one.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 21 keeps the request as the delegate, and accept later reads it back as the parcelable
     * payload of the call.
     */
    constructor(api: ServiceApi, request: Request) : this(21, request)

    /**
     * Copies the builder's values into a fresh HashMap before wrapping them, so later changes to
     * the builder don't show through, and the read-only wrapper rejects writes.
     */
    constructor(builder: MapBuilder) : this(
        28,
        Collections.unmodifiableMap(
            HashMap(builder.values),
        ),
    )

    /**
     * Picks the delegate by kind: 12 gets the concurrent map read by getCached, 20 the registry
     * that build hands to StreamLoader, 24 a SyncState, and any other kind an empty HashSet.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        12 -> ConcurrentHashMap<Any, Any>(16)
        20 -> Registry(18)
        24 -> SyncState()
        else -> HashSet<Any>()
    })

    /**
     * Chooses the controller by platform level, using ImeController from API 30 and
     * SoftInputController below it.
     */
    constructor(view: View) : this(26, if (Build.VERSION.SDK_INT >= 30) {
        ImeController(2, view).also { it.hostView = view }
    } else {
        SoftInputController(2, view)
    })

    /**
     * Holds one claim flag per block, rounding a partial last block up: length 10 with block size
     * 4 gives 2 full blocks plus a remainder of 2, so 3 flags, while length 8 gives 2. A block
     * size of zero throws ArithmeticException.
     */
    constructor(device: BlockDevice, length: Long) : this(1, run {
        val blockSize = device.blockSize()
        val fullBlocks = (length / blockSize).toInt()
        BooleanArray(if (length % blockSize != 0L) fullBlocks + 1 else fullBlocks)
    })

    /**
     * get returns this same spring spec for every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(22, SpringFloatSpec(dampingRatio, stiffness, 0.01f))

    companion object {
        @JvmField
        var ghostViewClassFetched: Boolean = false

        @JvmField
        var addGhostMethod: Method? = null

        @JvmField
        var addGhostMethodFetched: Boolean = false

        @JvmField
        var removeGhostMethod: Method? = null

        @JvmField
        var removeGhostMethodFetched: Boolean = false

        @JvmField
        @Volatile
        var instance: CompatWrapper? = null

        @JvmField
        var ghostViewClass: Class<*>? = null

        // Sets the fetched flag even when the lookup fails, so the class is looked up at most
        // once, and a failure leaves ghostViewClass null.
        @JvmStatic
        fun fetchGhostViewClass() {
            if (!ghostViewClassFetched) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassFetched = true
            }
        }

        // Produces {"name": name, "parameters": {...}} with one entry per bundle key; org.json
        // drops a key whose value is null instead of writing it.
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(name: String, bundle: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    fun translate(left: Float, top: Float) {
        (delegate as DrawState).canvas().translate(left, top)
    }

    /**
     * The top edge counts the item decoration inset and the top margin, so the result lies at or
     * above view.top.
     */
    override fun getViewTopOffset(view: View): Int {
        val params = view.layoutParams as ItemParams
        return view.top - params.decorInsets.top - params.topMargin
    }

    /**
     * Sends the request to the service: the callback binder that completes the task source, then
     * the request, then a null binder, under transaction code 2. The order of the writes sets the
     * layout of the parcel that is sent.
     */
    override fun accept(client: Any, completion: Any) {
        val baseClient: BaseClient = client as ServiceClient
        val source = completion as TaskCompletionSource<*>
        val callback = TaskCallback(1, source)
        val service: ProxyBase = baseClient.service() as RequestService
        val request = delegate as Request
        val parcel = service.obtainParcel()
        ParcelWriter.writeBinder(parcel, callback)
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        service.transact(2, parcel)
    }

    /**
     * Runs the mapper on the caller's thread and wraps its value in an already completed result;
     * an exception from map reaches the caller instead of the result.
     */
    override fun apply(input: Any?): PendingResult = FutureUtils.completed((delegate as Mapper).map(input))

    override fun onInstallResult(code: Int, data: Serializable?) {
        // Codes not listed here, such as 9, produce an empty log message.
        val message: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log as errors with [data] cast to Throwable, which throws if a
        // non-Throwable Serializable is passed; all other codes log at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun reserveEndTransition(group: ViewGroup, view: View) {}

    override fun getChildCount(): Int = (delegate as ListLayout).topPadding()

    /**
     * Gives the bottom of the content area, e.g. height 800 minus bottom padding 16 gives 784.
     */
    override fun getEndOffset(): Int {
        val layout = delegate as ListLayout
        return layout.height - layout.bottomPadding()
    }

    /**
     * Overwrites whatever delegate the constructor set; passing null makes logAnalyticsBreadcrumb
     * do nothing.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbRecorder?) {
        delegate = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Returns the laid-out offset of the item at [index], or an estimate when it isn't among the
     * visible items.
     */
    fun computeLinePosition(index: Int): Float {
        val state = delegate as ListState
        val info = state.layoutInfo()
        // An empty visible list returns 0, which also keeps the average below from dividing by
        // zero.
        if ((info.visibleItems as List<*>).isEmpty()) return 0f

        val items = info.visibleItems as List<*>
        // Worked estimate: visible sizes 100 and 120 with spacing 10 give an average of 120
        // (integer division, so fractions are dropped); index 5, first visible index 2 and scroll
        // offset 30 then give 3 × 120 − 30 = 330.
        val match = items.firstOrNull { (it as ItemInfo).index == index } as ItemInfo?

        return if (match == null) {
            // Estimate from the average item size when the target is not laid out
            val averageSize = items.sumOf { (it as ItemInfo).size } / items.size + info.spacing
            ((index - firstVisibleIndex()) * averageSize).toFloat() - (state.scrollPosition.offsetState as IntState).current()
        } else {
            match.offset.toFloat()
        }
    }

    /**
     * Ignores [index].
     */
    override fun get(index: Int): FloatSpec = delegate as SpringFloatSpec

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Each block may be claimed once: a second claim of the same index throws
     * IllegalStateException, and a negative index throws ArrayIndexOutOfBoundsException.
     */
    fun claimBlock(index: Int) {
        val claimed = delegate as BooleanArray
        if (index >= claimed.size) return // Trying to claim a block that exceeds the limit - ignore

        check(!claimed[index]) {
            StringJoin.wrap(index, "Potential loop detected - Block ", " was already claimed but was just requested again")
        }
        claimed[index] = true
    }

    override fun getChildAtIndex(index: Int): View? = (delegate as ListLayout).childAt(index)

    /**
     * Kind 19 passes this object as the loader's fetcher factory, so its fetchers come from
     * buildFetcher; every other kind needs a Registry delegate, as kind 20 builds.
     */
    override fun build(registry: LoaderRegistry): Loader = when (kind) {
        19 -> ContentUriLoader(this)
        else -> StreamLoader(delegate as Registry)
    }

    /**
     * Mirrors getViewTopOffset, extending the bottom edge by the decoration inset and the bottom
     * margin.
     */
    override fun getViewBottomOffset(view: View): Int {
        val params = view.layoutParams as ItemParams
        return view.bottom + params.decorInsets.bottom + params.bottomMargin
    }

    /**
     * Passes the response code and the intent extras to the activity's receiver when one is set,
     * logs unless the result is RESULT_OK (-1) with response code 0, and finishes the activity in
     * every case.
     */
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val activity = delegate as ProxyBillingActivityV2
        val intent = outcome.data
        val responseCode = p0_2.c(intent, "ProxyBillingActivityV2").a
        val receiver = activity.b4
        if (receiver != null) {
            receiver.send(responseCode, intent?.extras)
        }
        val resultCode = outcome.resultCode
        if (resultCode != -1 || responseCode != 0) {
            p0_2.f(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode,
            )
        }
        activity.finish()
    }

    /**
     * Serializes on the calling thread, then hands the write to the reporter's common worker with
     * the time since the reporter started. A serialization failure is logged and the breadcrumb
     * dropped.
     */
    override fun logAnalyticsBreadcrumb(name: String, params: Bundle) {
        (delegate as BreadcrumbRecorder?)?.let {
            try {
                val message = "\$A\$:".plus(bundleToJson(name, params))
                val reporter = it.reporter
                val elapsed = System.currentTimeMillis() - reporter.startTime
                reporter.workers.common.submit(LogTask(reporter, elapsed, message, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Looks up in two levels, descriptor to inner map and then key to value; a missing descriptor
     * or key gives null.
     */
    fun getCached(descriptor: Descriptor, key: CacheKey?): Any? {
        val map = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        val fallback: Any? = null
        val cached = map?.get(key)
        return cached ?: fallback
    }

    fun firstVisibleIndex(): Int = ((delegate as ListState).scrollPosition.indexState as IntState).current()

    /**
     * Shrinks the drawing size by the insets and moves the origin: a 100×50 area with left 10,
     * right 10, top 5, bottom 5 becomes 80×40 with the origin shifted by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = delegate as DrawState
        val canvas = context.canvas()
        val newSize = SizePacking.pack(
            SizeOps.width(context.size()) - (right + left),
            SizeOps.height(context.size()) - (bottom + top),
        )
        // Written as !(x >= 0) so a NaN size is rejected too, and it throws before the size or the
        // canvas changes.
        if (!(SizeOps.width(newSize) >= 0f) || !(SizeOps.height(newSize) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.setSize(newSize)
        canvas.translate(left, top)
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = delegate as CoordinatorLayout
        // Insets equal to the last ones seen are returned untouched and trigger no relayout.
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            val drawBackground = insets.systemWindowTop() > 0
            layout.mDrawStatusBarBackground = drawBackground
            // Skips drawing only when there is neither a status bar background nor a view
            // background to draw.
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            val impl = insets.impl
            // Each behavior gets the insets that the one before it left, until they are consumed.
            var applied = insets
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    val tags = ViewSupport.tagMap
                    val behavior = (child.layoutParams as AnchorParams).behavior
                    // Only children that fit system windows and have a behavior take part; others
                    // are skipped without changing the insets.
                    if (child.fitsSystemWindows && behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.impl.isConsumed()) break
                    }
                }
            }
            // A relayout is requested whenever the insets changed, even if they were already
            // consumed.
            layout.requestLayout()
            return applied
        }
        return insets
    }

    override fun setVisibility(visibility: Int) {
        (delegate as View).visibility = visibility
    }

    /**
     * Detached views keep their visibility, but the dismisser is updated with 0 either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as Dismisser).update(0)
    }

    fun enqueueTask(outcome: BillingOutcome?, list: ArrayList<*>?) {
        val channel: ResultChannel = delegate as ChannelScope
        // [outcome] must be non-null, or the !! throws NullPointerException before anything is
        // submitted.
        channel.trySubmit(PurchaseUpdate(outcome!!, list))
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // A missing or non-integer "settings_version" throws JSONException to the caller.
        val version = json.getInt("settings_version")
        // Only version 3 has its own transform; any other version is logged and parsed with
        // defaults instead of failing.
        val transform: SettingsTransform = when (version) {
            3 -> SettingsV3Transform(12)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " +
                        version +
                        ". Using default settings values.",
                    null,
                )
                DefaultSettingsTransform(12)
            }
        }
        return transform.parse(delegate as CurrentTime, json)
    }

    /**
     * Clears the child's running animation before it is removed; removeViewAt still runs when no
     * child exists at [index].
     */
    fun removeChildAtIndex(index: Int) {
        val group: ViewGroup = delegate as RecyclerView
        val child = group.getChildAt(index)
        if (child != null) {
            RecyclerView.L(child)
            child.clearAnimation()
        }
        group.removeViewAt(index)
    }

    /**
     * Scales about the pivot by moving it to the origin, scaling, and moving it back, so the pivot
     * stays fixed: with pivot (50, 50) and scale 2, the point (60, 50) maps to (70, 50).
     */
    fun rotateAroundPoint(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (this.delegate as DrawState).canvas()
        canvas.translate(OffsetOps.x(pivot), OffsetOps.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-OffsetOps.x(pivot), -OffsetOps.y(pivot))
    }

    /**
     * Needs a ContentResolver delegate; kind 19 loaders call this for each uri.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a_2(delegate as ContentResolver, uri, 0)
}
