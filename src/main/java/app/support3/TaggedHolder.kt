/*
 * Keeps one kind code and two untyped slots, primary and secondary, whose contents each
 * constructor picks; every method casts the slots to the types its own constructor stored.
 * Constructors cover bitmap caches, digest-string caching, work-id token maps, a cross-process
 * file lock, camera capture sessions, action-mode delegation, view-bounds searches, rule maps,
 * development-platform detection, string and settings lookups, problem collection, emoji spans and
 * HTTP body parsing. The callbacks onSuccess, onFailure and toString branch on kind. Each other
 * method works only on a holder built for its pair of slots; on any other holder the casts throw
 * ClassCastException.
 */
package app.support3

import actionmode.ModeBase
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.G_2
import androidx.work.impl.WorkDatabase_Impl
import appres.ResourceLookup
import arrays.SmallMap
import bitmapres.BitmapWriter
import bitmapres.PooledBitmap
import bitmaps.BitmapStore
import bom.BomReader
import caching.BoundedLru
import caching.HexDigits
import capture.CaptureCallbackAdapter
import capture.TextConcat
import charsets.DefaultCharsets
import checks.Guards
import com.google.android.gms.internal.measurement.B1
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.O_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import config.ConfigSnapshot
import daos.EntityWriter
import database.DatabaseBase
import database.SqlQuery
import decoding.FormatHolder
import delegate.DelegateImpl
import delegate.FadeListener
import digests.DigestHolder
import dispatch.DispatchTask
import dispatch.StateSource
import emoji.EmojiMarkSpan
import emoji.EmojiMatch
import emoji.EmojiMatchHandler
import emoji.SpanBuilder
import encoding.DigestKey
import encoding.EncodeOptions
import encoding.ResourceWriter
import executors.CameraExecutor
import factories.ItemFactory
import formats.TextFormat
import functions.Receiver
import futures.FutureListener
import handlers.HandlerHolder
import helpers.BitmapSizes
import helpers.Checks
import helpers.DbQueries
import holders.ResourceHolder
import http.HttpBody
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ScheduledFuture
import listutil.Lists
import markers.FileStore
import memory.BoundedCache
import memory.CacheKey
import memory.CacheValue
import memory.SizedEntry
import memory.StrongCache
import menu.MenuModel
import menu.MenuWrapper
import naming.NamedPart
import org.apache.xmlbeans.impl.values.C0_2
import owners.ConfigOwner
import pending.TaskRegistry
import pooling.PooledHolder
import pools.PoolBuilder
import recycler.BoundFlags
import recycler.BoundsCallback
import rest.BodyConverter
import rest.CallListener
import rest.CallbackDispatcher
import rest.RemoteCall
import rest.RemoteResponse
import results.ResultCompleter
import schemas.Schema
import spans.SpanFactory
import state.StatePolicies
import state.States
import state.ValueState
import surfaces.CameraStatus
import surfaces.RequestCancelledException
import surfaces.SurfaceResult
import tables.TablesCallback
import tokens.StartToken
import validation.ProblemCollection
import validation.ProblemListener
import viewcompat.InsetsRequests
import viewcompat.ViewAnimations
import viewcompat.ViewAnimator
import weakcache.WeakCache
import xml.CursorFactory
import xml.XmlProblem

// Multi-purpose holder; what primary and secondary hold depends on kind.
class TaggedHolder : FutureListener, StrongCache, BodyConverter, ResourceWriter, OnCompleteListener<Any?>, ProblemListener, CallListener, EmojiMatchHandler {
  /**
   * Picks how onSuccess, onFailure and toString read the slots; the other methods don't check it.
   */
  var kind: Int
  var primary: Any? = null
  var secondary: Any? = null

  /**
   * Stores the slots in the order given, first into primary and second into secondary.
   */
  constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
    this.kind = kind
    primary = first
    secondary = second
  }

  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  constructor(first: Any?, kind: Int, second: Any?) {
    this.kind = kind
    primary = first
    secondary = second
  }

  constructor(context: Context) {
    kind = 7
    Guards.checkNotNull(context)
    val resources = context.resources
    primary = resources
    // Keeps the package name of a fixed resource id from the app's own resources, so
    // getStringByName resolves names in that package.
    secondary = resources.getResourcePackageName(2131951695)
  }

  /**
   * Holds the database in primary; getDependentWorkSpecIds queries it.
   */
  constructor(workDatabaseImpl: WorkDatabase_Impl) {
    kind = 0
    primary = workDatabaseImpl
    secondary = EntityWriter(workDatabaseImpl, 4)
  }

  constructor(i1: Int) {
    kind = i1
    when (i1) {
      // Two ordered rule maps for applyRules, visited in ascending key order.
      13 -> {
        primary = TreeMap<Any?, Any?>()
        secondary = TreeMap<Any?, Any?>()
      }
      // A plain lock object plus a map of work ids to StartToken; each map method synchronizes on
      // primary before touching secondary.
      18 -> {
        primary = Any()
        secondary = LinkedHashMap<Any, Any?>()
      }
      else -> {
        // Digest-string cache of 1000 entries plus a thread-safe pool of 10 reusable digest
        // holders, both used by computeHashKey.
        primary = BoundedLru<Any?, Any?>(1000L)
        secondary = PoolBuilder.threadSafe(10, ItemFactory(12))
      }
    }
  }

  constructor(owner: ConfigOwner, initial: ConfigSnapshot) {
    kind = 15
    primary = owner
    // Wraps the first snapshot in a ValueState so getLazyConfig can return the current value.
    secondary = States.create(initial, StatePolicies.DEFAULT)
  }

  constructor(maxSize: Int, weakCache: WeakCache) {
    kind = 2
    primary = weakCache
    // The strong cache holds entries that fit maxSize; storeBitmap sends larger bitmaps to the
    // weak cache in primary.
    secondary = BoundedCache(maxSize, this)
  }

  constructor(holder: ContextHolder) {
    kind = 3
    val resourceName = ResourceLookup.findId(holder.primary as Context, "com.google.firebase.crashlytics.unity_version", "string")
    val context = holder.primary as Context
    // A nonzero id means the string resource exists, so its value is read as the version string.
    if (resourceName != 0) {
      primary = "Unity"
      val string = context.resources.getString(resourceName)
      secondary = string
      val message = TextConcat.join("Unity Editor version is: ", string)
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
        Log.v("FirebaseCrashlytics", message, null)
      }
    } else {
      var found = false
      // Without the resource, the presence of an asset file is tested by opening and closing it;
      // an IOException means it is absent and found stays false.
      if (context.assets != null) {
        try {
          val openFd = context.assets.open("flutter_assets/NOTICES.Z")
          if (openFd != null) {
            openFd.close()
          }
          found = true
        } catch (e: IOException) {
        }
      }
      if (found) {
        primary = "Flutter"
        secondary = null
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
        }
        // Returns early so the null assignments below don't clear the "Flutter" result.
        return
      }
      // Neither marker found: both slots stay null.
      primary = null
      secondary = null
    }
  }

  constructor(tables: Array<String>, callback: TablesCallback) {
    kind = 10
    secondary = callback
    kind = 10
    primary = tables
  }

  /**
   * The flags start at 0; findClosestView and isFullyVisible fill in bounds and flags before each
   * test.
   */
  constructor(callback: BoundsCallback) {
    kind = 9
    primary = callback
    val boundFlags = BoundFlags()
    boundFlags.flags = 0
    secondary = boundFlags
  }

  /**
   * The session is driven by captureBurst2 and startRepeatingRequest, which take the Handler from
   * the holder's primary.
   */
  constructor(session: CameraCaptureSession, handlerHolder: HandlerHolder) {
    kind = 25
    primary = session
    secondary = handlerHolder
  }

  constructor(source: StateSource) {
    kind = 24
    primary = source
    val liveData = G_2<Any?>()
    secondary = liveData
    // Calls k with an initial CameraStatus so the holder carries a value from construction on.
    liveData.k(CameraStatus(5, null))
  }

  /**
   * Runs every rule in the first map, then every rule in the second, each with the same wrapped
   * holder as its only argument.
   */
  fun applyRules(scope: CallbackScope, holder: PooledHolder) {
    val argument = Q2_2(holder)
    val rules = this.primary as TreeMap<Int, Any?>
    for (key: Int in rules.keys) {
      // A fresh copy is taken before each rule so that rule's changes can be rolled back on their
      // own.
      val snapshot = (holder.secondary as c_2).clone() as c_2
      val result = (rules.get(key) as o_2).a(scope, Collections.singletonList(argument))
      val code = if (result is g_2) O_2.k(result.q) else -1
      // A result code of 2, or -1 when the result is not a g_2, restores the copy; any other code
      // keeps the rule's changes. Example: code 0 keeps them, code 2 undoes them.
      if (code != 2 && code != -1) {
        continue
      }
      holder.secondary = snapshot
    }
    // Results from these rules are computed but never undo anything.
    val postRules = this.secondary as TreeMap<Int, Any?>
    for (key: Int in postRules.keys) {
      val result = (postRules.get(key) as o_2).a(scope, Collections.singletonList(argument))
      if (result is g_2) {
        O_2.k(result.q)
      }
    }
  }

  /**
   * Checks for the id under the shared lock object, so it can't interleave with getOrCreateEntry
   * or removeEntry.
   */
  fun containsEntry(id: WorkId): Boolean {
    synchronized(this.primary!!) {
      return (this.secondary as LinkedHashMap<WorkId, Any?>).containsKey(id)
    }
  }

  /**
   * Creates an empty file named by primary in the store's directory; createNewFile does nothing
   * when the file already exists, and an IOException is only logged.
   */
  fun createMarkerFile() {
    val markerName = this.primary as String
    try {
      val store = this.secondary as FileStore
      File(store.directory as File, markerName).createNewFile()
    } catch (e: IOException) {
      Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
    }
  }

  /**
   * Walks children from fromIndex toward toIndex, stopping before toIndex; the first child whose
   * bounds match preferredFlags is returned at once, otherwise the last child visited that matches
   * acceptableFlags, or null.
   */
  fun findClosestView(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
    val callback = this.primary as BoundsCallback
    val flags: BoundFlags = this.secondary as BoundFlags
    val start_rcv = callback.getParentStart()
    val end_rcv = callback.getParentEnd()
    val thiz_if = 1
    val thiz_else = -1
    // Step is +1 when walking up and -1 when walking down. Example: 0 to 3 visits 0, 1, 2; 3 to 0
    // visits 3, 2, 1; equal indices visit nothing.
    val step = if (toIndex > fromIndex) thiz_if else thiz_else
    var view: View? = null
    var index = fromIndex
    while (index != toIndex) {
      val lm_child = callback.getChildAt(index)
      val startChild = callback.getChildStart(lm_child)
      val endChild = callback.getChildEnd(lm_child)
      // The parent bounds are read once before the loop, and only the child bounds change per
      // child.
      flags.parentStart = start_rcv
      flags.parentEnd = end_rcv
      flags.childStart = startChild
      flags.childEnd = endChild
      // A flag set of 0 turns that test off.
      if (preferredFlags != 0) {
        flags.flags = preferredFlags
        if (flags.boundsMatch()) {
          return lm_child
        }
      }
      if (acceptableFlags != 0) {
        flags.flags = acceptableFlags
        if (flags.boundsMatch()) {
          // Keeps overwriting, so the acceptable child returned is the one met last in walk order.
          view = lm_child
        }
      }
      index += step
    }
    return view
  }

  /**
   * Lists the work_spec_id of each row whose prerequisite_id equals str; a null str is bound as
   * SQL NULL.
   */
  fun getDependentWorkSpecIds(str: String?): ArrayList<String?> {
    val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
    if (str == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, str)
    }
    val database: DatabaseBase = this.primary as WorkDatabase_Impl
    database.assertNotSuspendingTransaction()
    val cursor: Cursor = DbQueries.query(database, query)
    // The finally block closes the cursor and releases the query even when reading a row throws.
    try {
      val arrayList = ArrayList<String?>(cursor.getCount())
      while (cursor.moveToNext()) {
        // A NULL column becomes a null list entry, not an empty string.
        arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
      }
      return arrayList
    } finally {
      cursor.close()
      query.release()
    }
  }

  /**
   * Returns the existing token for id, or creates, stores and returns a new one, all under the
   * lock so that two callers get the same token.
   */
  fun getOrCreateEntry(id: WorkId): StartToken {
    synchronized(this.primary!!) {
      val map = this.secondary as LinkedHashMap<WorkId, Any?>
      var obj = map.get(id)
      if (obj == null) {
        obj = StartToken(id)
        map.put(id, obj)
      }
      return obj as StartToken
    }
  }

  /**
   * Sizes the bitmap by its allocation bytes and compares that to the strong cache's limit read
   * under the cache lock. Example: with a 4 MB limit a 3 MB bitmap is put in the strong cache,
   * while an 8 MB one is removed from it and stored in the weak cache.
   */
  override fun storeBitmap(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
    val size = BitmapSizes.allocationBytes(bitmap)
    val cache = this.secondary as BoundedCache
    val maxSize = synchronized(cache.lock) { cache.maxSize }
    if (size <= maxSize) {
      (this.secondary as BoundedCache).put(key, SizedEntry(bitmap, map, size))
    } else {
      (this.secondary as BoundedCache).remove(key)
      (this.primary as WeakCache).put(key, bitmap, map, size)
    }
  }

  /**
   * With kind 1 a failure still completes the result, with an empty unmodifiable list, and cancels
   * the scheduled future with interruption.
   */
  override fun onFailure(th: Throwable) {
    when (this.kind) {
      1 -> {
        val emptyList = Collections.unmodifiableList(Collections.emptyList<Any>())
        (this.primary as ResultCompleter).complete(emptyList)
        (this.secondary as ScheduledFuture<*>).cancel(true)
      } else -> {
        // Any other kind requires the failure to be a RequestCancelledException, then reports a
        // SurfaceResult with code 1 for the surface in secondary.
        val cancelled = th is RequestCancelledException
        Checks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n$th", cancelled)
        val result = SurfaceResult(1, this.secondary as Surface)
        (this.primary as Receiver).accept(result)
      }
    }
  }

  /**
   * Kind 1 completes with a copy of the list and cancels the scheduled future; other kinds report
   * code 0 for the surface.
   */
  override fun onSuccess(obj: Any?) {
    when (this.kind) {
      1 -> {
        val list = obj as List<Any?>
        var copy = ArrayList<Any?>(list)
        (this.primary as ResultCompleter).complete(copy)
        (this.secondary as ScheduledFuture<*>).cancel(true)
      } else -> {
        val result = SurfaceResult(0, this.secondary as Surface)
        (this.primary as Receiver).accept(result)
      }
    }
  }

  /**
   * Drops the finished task's completion source from the registry under the registry's lock.
   */
  override fun onComplete(task: Task<Any?>) {
    val registry = this.primary as TaskRegistry
    val source = this.secondary as TaskCompletionSource<*>
    synchronized(registry.lock) {
      registry.sources.remove(source)
    }
  }

  /**
   * Releases the lock taken by acquireProcessLock before closing its channel; an IOException is
   * logged and not rethrown.
   */
  fun releaseLock() {
    try {
      (this.secondary as FileLock).release()
      (this.primary as FileChannel).close()
    } catch (e: IOException) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
    }
  }

  /**
   * Removes and returns the token for id, or null when none was stored.
   */
  fun removeEntry(id: WorkId): StartToken? {
    synchronized(this.primary!!) {
      return (this.secondary as LinkedHashMap<WorkId, Any?>).remove(id) as StartToken?
    }
  }

  /**
   * Turns a stored sized entry back into a bitmap-and-extras value; a miss returns null.
   */
  override fun lookupEntry(key: CacheKey): CacheValue? {
    val entry = (this.secondary as BoundedCache).get(key) as SizedEntry?
    return if (entry != null) CacheValue(entry.bitmap, entry.extras) else null
  }

  /**
   * Returns the lowercase or uppercase hex form, per HexDigits.CHARS, of the key's digest, using
   * the LRU in primary as a cache; each cache access is synchronized on the LRU.
   */
  fun computeHashKey(key: DigestKey): String? {
    var str: String? = null
    synchronized(this.primary as BoundedLru<Any?, Any?>) {
      str = (this.primary as BoundedLru<Any?, Any?>).get(key) as String?
    }
    if (str == null) {
      // A digest holder is borrowed from the pool and always returned in the finally block, even
      // if hashing throws.
      val holder = (this.secondary as PooledHolder).acquire() as DigestHolder
      try {
        key.updateDigest(holder.digest)
        val bytes: ByteArray = holder.digest.digest()
        val buffer = HexDigits.BUFFER
        // The hex buffer is shared, so it is locked while filling it and building the string.
        synchronized(buffer) {
          for (i in bytes.indices) {
            val b = bytes[i]
            val index = i * 2
            val digits = HexDigits.CHARS
            // Each byte gives two characters, high nibble then low. Example: byte -89 (0xA7) masks
            // to 167, so index 10 and then index 7 are read.
            buffer[index] = digits[(b.toInt() and 0xff) ushr 4]
            buffer[index + 1] = digits[b.toInt() and 0xf]
          }
          str = String(buffer)
        }
      } finally {
        (this.secondary as PooledHolder).release(holder)
      }
    }
    // The put also runs on a cache hit, writing the same value back.
    synchronized(this.primary as BoundedLru<Any?, Any?>) {
      (this.primary as BoundedLru<Any?, Any?>).put(key, str)
      return str
    }
  }

  /**
   * Removes every entry whose id has the given workSpecId and returns the removed values in
   * insertion order.
   */
  fun removeEntriesForWorkSpec(workSpecId: String): List<Any?> {
    synchronized(this.primary!!) {
      val linkedHashMap = this.secondary as LinkedHashMap<WorkId, Any?>
      val linkedHashMap2 = LinkedHashMap<WorkId, Any?>()
      for (next: Map.Entry<WorkId, Any?> in linkedHashMap.entries) {
        if (next.key.workSpecId == workSpecId) {
          linkedHashMap2[next.key] = next.value
        }
      }
      // Removal happens in a second pass, since removing while iterating the entries would throw
      // ConcurrentModificationException.
      for (id: WorkId in linkedHashMap2.keys) {
        (this.secondary as LinkedHashMap<WorkId, Any?>).remove(id)
      }
      return Lists.toList(linkedHashMap2.values)
    }
  }

  @Throws(CameraAccessException::class)
  fun captureBurst2(
    listOfCaptureRequests2: ArrayList<CaptureRequest>,
    executor: CameraExecutor,
    cameraCaptureSessionCallback2: CaptureCallbackAdapter
  ): Int {
    // The callback is wrapped so its events run on the given executor, while the session delivers
    // to the wrapper on the holder's Handler. The returned int is the capture sequence id.
    val wrapped = CaptureCallbackAdapter(executor, cameraCaptureSessionCallback2)
    return (this.primary as CameraCaptureSession).captureBurst(listOfCaptureRequests2, wrapped, (this.secondary as HandlerHolder).primary as Handler)
  }

  @Throws(CameraAccessException::class)
  fun startRepeatingRequest(
    captureRequest: CaptureRequest,
    executor: CameraExecutor,
    cameraCaptureSessionCallback3: CameraCaptureSession.CaptureCallback
  ): Int {
    val wrapped = CaptureCallbackAdapter(executor, cameraCaptureSessionCallback3)
    return (this.primary as CameraCaptureSession).setRepeatingRequest(captureRequest, wrapped, (this.secondary as HandlerHolder).primary as Handler)
  }

  /**
   * Returns the value for the key in secondary, from a shared cache on instance or from the
   * content resolver.
   */
  fun getGservicesValue(): Any? {
    val supplier = this.primary as J1_2
    val string = this.secondary as String
    val contentResolver: ContentResolver? = (supplier.X as Context).contentResolver
    val instance: B1 = z1_2.a
    // Needs a ContentResolver from the supplier's context; without one it throws
    // IllegalStateException.
    if (contentResolver == null) {
      throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
    }
    var version: Any? = null
    synchronized(instance) {
      // First use creates the tables, stores a new version object in g and registers C1_2 as a
      // content observer. Later calls that find the atomic flag set clear every table and store a
      // new object in g.
      if (instance.b == null) {
        instance.a.set(false)
        instance.b = HashMap(16, 1.0f)
        instance.g = Any()
        contentResolver.registerContentObserver(y1_2.a, true, C1_2(0, instance))
      } else if (instance.a.getAndSet(false)) {
        instance.b.clear()
        instance.c.clear()
        instance.d.clear()
        instance.e.clear()
        instance.f.clear()
        instance.g = Any()
        instance.h = false
      }
      // The object in g is captured so the write after the unlocked lookup can be dropped if a
      // clear happened meanwhile.
      version = instance.g
      if (instance.b.containsKey(string)) {
        return instance.b.get(string) as String?
      }
      // A key starting with one of the listed prefixes is answered only from a single bulk load of
      // those prefixes, never from a single-key lookup.
      for (prefix in instance.i) {
        if (string.startsWith(prefix)) {
          if (!instance.h) {
            val prefixes = instance.i
            try {
              // Keys already in the other four tables are removed from the bulk result before it
              // is merged; h is set so the load runs only once per clear, and an E1_2 failure
              // leaves h unset so a later call retries.
              val map = i2_2.e(contentResolver, prefixes, i2_2(2))
              if (!map.isEmpty()) {
                val keySet = map.keys
                keySet.removeAll(instance.c.keys)
                keySet.removeAll(instance.d.keys)
                keySet.removeAll(instance.e.keys)
                keySet.removeAll(instance.f.keys)
              }
              if (!map.isEmpty()) {
                if (instance.b.isEmpty()) {
                  instance.b = map
                } else {
                  instance.b.putAll(map)
                }
              }
              instance.h = true
            } catch (e: E1_2) {
            }
            if (instance.b.containsKey(string)) {
              return instance.b.get(string) as String?
            }
          }
          return null
        }
      }
    }
    var value: String?
    try {
      // A single-key lookup runs outside the lock, and an E1_2 failure returns null without
      // caching.
      value = i2_2.d(contentResolver, string)
    } catch (e2: E1_2) {
      return null
    }
    if (value != null && value.equals(null)) {
      value = null
    }
    synchronized(instance) {
      // Stores the value, null included, only when g still holds the captured object.
      if (version === instance.g) {
        instance.b.put(string, value)
      }
    }
    return value
  }

  fun getLazyConfig(): ConfigSnapshot {
    var obj = (this.secondary as ValueState).getValue()
    return obj as ConfigSnapshot
  }

  /**
   * Resolves a string resource by name in the package stored at construction; identifier 0 means
   * no such resource and gives null.
   */
  fun getStringByName(str: String): String? {
    val resources = this.primary as Resources
    val packageName = this.secondary as String?
    var resourceType = "string"
    var identifier = resources.getIdentifier(str, resourceType, packageName)
    return if (identifier == 0) null else resources.getString(identifier)
  }

  /**
   * Fills the flags with the parent's and the view's bounds, then tests them against a fixed flag
   * mask.
   */
  fun isFullyVisible(view: View): Boolean {
    val callback = this.primary as BoundsCallback
    val flags: BoundFlags = this.secondary as BoundFlags
    val start_rcv = callback.getParentStart()
    val end_rcv = callback.getParentEnd()
    val startChild = callback.getChildStart(view)
    val endChild = callback.getChildEnd(view)
    flags.parentStart = start_rcv
    flags.parentEnd = end_rcv
    flags.childStart = startChild
    flags.childEnd = endChild
    flags.flags = 24579
    if (flags.boundsMatch()) {
      return true
    }
    return false
  }

  /**
   * Tells the wrapped callback the mode is destroyed, cancels any pending popup show, and fades
   * the mode view to alpha 0, cancelling an earlier fade first.
   */
  fun finishActionMode(mode: ModeBase?) {
    var bcsAction = primary as CallbackScope
    var innerCallback = bcsAction.wrap(mode)
    (bcsAction.primary as ActionMode.Callback).onDestroyActionMode(innerCallback)
    var bcsDelegate = secondary as DelegateImpl
    if (bcsDelegate.popup != null) {
      bcsDelegate.window.decorView.removeCallbacks(bcsDelegate.showPopup)
    }
    if (bcsDelegate.modeView != null) {
      var endingAnim = bcsDelegate.fadeAnimation
      endingAnim?.cancel()
      var anim: ViewAnimator = ViewAnimations.animate(bcsDelegate.modeView)
      anim.alpha(0.0f)
      bcsDelegate.fadeAnimation = anim
      anim.setListener(FadeListener(2, this))
    }
    // The current mode is cleared before insets are requested and state refreshed.
    bcsDelegate.currentMode = null
    var root = bcsDelegate.contentRoot
    InsetsRequests.request(root)
    bcsDelegate.refreshState()
  }

  /**
   * Requests insets on the content root, then asks the wrapped callback to prepare the mode with a
   * menu wrapper.
   */
  fun prepareActionMode(mode: ModeBase?, menuModel: MenuModel?): Boolean {
    var callback: ViewGroup? = (secondary as DelegateImpl).contentRoot
    InsetsRequests.request(callback)
    var bcsAction = primary as CallbackScope

    var wrappedMode = bcsAction.wrap(mode)
    var menus = bcsAction.menus as SmallMap<Any?, Any?>
    // One MenuWrapper is cached per menu model, so repeated prepares reuse the same wrapper.
    var menu = menus.get(menuModel) as Menu?
    if (menu == null) {
      menu = MenuWrapper(bcsAction.secondary as Context?, menuModel)
      menus.put(menuModel, menu)
    }

    return (bcsAction.primary as ActionMode.Callback).onPrepareActionMode(wrappedMode, menu)
  }

  /**
   * For kind 21 builds a slash-separated path up the parent chain. Example: a root part named a
   * gives "a"; its child gives "a/" plus that part's own string form.
   */
  override fun toString(): String {
    when (this.kind) {
      21 -> {
        val part = this.secondary as NamedPart
        val parent = this.primary as TaggedHolder?
        return if (parent == null) part.name else parent.toString() + "/" + part
      }
      else -> return super.toString()
    }
  }

  /**
   * Levels of 40 and above empty the cache, levels 10 through 19 halve it, and any other level
   * leaves it alone. Example: size 100 at level 15 trims to 50.
   */
  override fun trimMemory(level: Int) {
    if (level >= 40) {
      (this.secondary as BoundedCache).trimToSize(-1)
    } else if (10 <= level && level < 20) {
      val cache = this.secondary as BoundedCache
      val size = synchronized(cache.lock) { cache.size }
      cache.trimToSize(size / 2)
    }
  }

  /**
   * Records a problem with the message and a new cursor from the factory in primary.
   */
  override fun addQuery(message: String) {
    val factory: CursorFactory = this.primary as C0_2
    val cursor = factory.newCursor()
    (this.secondary as ProblemCollection).add(XmlProblem(message, null as String?, 0, cursor))
  }

  /**
   * Builds the problem from a code and its arguments against the factory in primary, then collects
   * it.
   */
  override fun addFormattedQuery(
    code: String,
    sortedArgs: Array<Any?>
  ) {
    val problem = XmlProblem.create(code, sortedArgs, 0, this.primary as C0_2)
    (this.secondary as ProblemCollection).add(problem)
  }

  /**
   * Returns true without adding a span when bit 4 of the match flags is set. Otherwise it marks
   * the range with an EmojiMarkSpan and also returns true.
   */
  override fun applySpanFilter(
    charSequence: CharSequence,
    mergedStart: Int,
    mergedEnd: Int,
    spanSettings: EmojiMatch
  ): Boolean {
    if (0 < spanSettings.flags and 4) {
      return true
    }
    // The span builder is made lazily on the first marked match, reusing a Spannable input and
    // copying any other text into a SpannableString.
    if (this.primary == null) {
      this.primary = SpanBuilder(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
    }
    this.secondary as SpanFactory
    var span = EmojiMarkSpan(spanSettings)
    (this.primary as SpanBuilder).setSpan(span, mergedStart, mergedEnd, 33)
    return true
  }

  /**
   * Null until applySpanFilter has marked at least one match.
   */
  override fun getSpannable(): Any? {
    return this.primary as SpanBuilder?
  }

  /**
   * Pulls the bitmap out of the held drawable, pairs it with the store in primary, and hands it to
   * the writer in secondary.
   */
  override fun encodeBitmapToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
    val bitmap = ((data as ResourceHolder<*>).get() as BitmapDrawable).bitmap
    val bitmapStore = primary as BitmapStore
    val pooledBitmap = PooledBitmap(bitmapStore, bitmap)
    return (secondary as BitmapWriter).encodeBitmapToFile(pooledBitmap, file, options)
  }

  /**
   * Forwards the response to the listener in primary on the dispatcher's executor instead of the
   * calling thread.
   */
  override fun notifyResult(call: RemoteCall, response: RemoteResponse) {
    (this.secondary as CallbackDispatcher).executor.execute(DispatchTask(this, this.primary as CallListener, response, 9))
  }

  /**
   * Forwards the failure the same way, with its own task code.
   */
  override fun notifyFailure(call: RemoteCall, th: Throwable) {
    (this.secondary as CallbackDispatcher).executor.execute(DispatchTask(this, this.primary as CallListener, th, 10))
  }

  /**
   * Reads the whole body as text and decodes it with the schema in primary.
   */
  override fun parseBody(body: Any?): Any? {
    val responseBody = body as HttpBody
    val formatHolder = this.secondary as FormatHolder
    val schema = this.primary as Schema
    val text = responseBody.source().use { source ->
      val charset = responseBody.contentType()?.charsetOr(DefaultCharsets.DEFAULT) ?: DefaultCharsets.DEFAULT
      source.readText(BomReader.detectCharset(source, charset))
    }
    return (formatHolder.primary as TextFormat).decode(schema, text)
  }

  override fun getEncodeStrategy(options: EncodeOptions): Int {
    return 2
  }

  companion object {
    // Takes an exclusive file lock shared across processes; returns null if it cannot be acquired.
    @JvmStatic
    fun acquireProcessLock(context: Context): TaggedHolder? {
      var channel: FileChannel? = null
      var lock: FileLock? = null
      try {
        // Every caller locks the same file in the app's files directory, so only one holder at a
        // time gets the lock.
        val file = File(context.filesDir, "generatefid.lock")
        channel = RandomAccessFile(file, "rw").channel
        // channel.lock() blocks until the exclusive lock is free.
        lock = channel.lock()
        return TaggedHolder(channel, 16, lock)
      } catch (e: Throwable) {
        // Only IOException, Error and OverlappingFileLockException are handled here; any other
        // throwable is rethrown.
        if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
          throw e
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
        // Whatever was opened before the failure is released and closed, and errors from that
        // cleanup are ignored.
        if (lock != null) {
          try {
            lock.release()
          } catch (ignored: IOException) {
          }
        }
        if (channel != null) {
          try {
            channel.close()
          } catch (ignored: IOException) {
          }
        }
        return null
      }
    }
  }
}
