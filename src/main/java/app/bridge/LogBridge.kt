/*
 * Bundles unrelated callbacks in one class: the constructor value kind picks the branch in a() and
 * e(), while the other overrides act the same for every instance. It names ProfileInstaller result
 * codes in logs, makes and recycles bitmaps, and rewrites requests to POST with a method-override
 * header. The companion keeps a singly linked queue of timeout nodes, sorted by due time, behind
 * the shared head fa.d_2.l. scheduleTimeout inserts nodes and signals condition fa.d_2.i; takeNext
 * waits on that condition and unlinks nodes that are due.
 */
package app.bridge

import M0.C_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.play_billing.m2_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import g9.h_2
import java.io.Serializable
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min
import m6.n_2
import m6.v_2
import org.json.JSONObject
import app.font.D_2

open class LogBridge(val kind: Int) : E6.e_2, I6.a_2, v4.d_2, Q3.a_2, R2.d_2, S6.c_2, h_2, a5.b_2, c4.f_2, n_2, D_2  {
    override fun G(bundle: Bundle)  {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }

    }
    override fun a(): Any {
        // Kinds 27 and 28 read two different flags after the same d4.X.get() call, and every other
        // kind reads the third. A null or non-Boolean result makes the cast throw.
        return when (kind) {
            27 -> {
                d4.X.get()
                f4_2.j.a() as Boolean
            }
            28 -> {
                d4.X.get()
                f4_2.k.a() as Boolean
            }
            else -> {
                n3_2.X.get()
                p3_2.c.a() as Boolean
            }
        }

    }

    override fun apply_2(value: Any?): Any {
        return  (value as m2_2).b()

    }
    override fun b(code: Int, data: Serializable?)   {
        val messageSuffix = when (code) {
            RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors with data as the throwable, so data must then
        // be null or a Throwable or the cast throws. Code 9 and any other unlisted code log an
        // empty message.
        if (code == RESULT_IO_EXCEPTION || code == RESULT_PARSE_EXCEPTION|| code == RESULT_BASELINE_PROFILE_NOT_FOUND) {
            Log.e(TAG, messageSuffix, data as Throwable?)
        } else {
            Log.d(TAG, messageSuffix)
        }

    }


    override fun c(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height,config!!)
    }

    override fun d(level: Int) {

    }

    override fun e(container: E6.w_2): Any {
        return   when (kind) {
            // Kind 2 makes a new D7.g_2 on each call, kind 3 wraps the container's B7.a_2 lookup,
            // and any other kind delegates to the registrar.
            2 -> D7.g_2()
            3 -> C7.b_2(container.d(B7.a_2::class.java))
            else ->  run { return@run AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container) }
        }
    }

    override fun f(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun g(listener: c4.g_2) {
        listener.k()
    }

    override fun h()   {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun i(listener: c4.g_2) {

    }

    override fun j(context: Context?, name: String?, flag: Boolean): Int {
        return a5.d_2.d(context, name, flag)
    }

    override fun k(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height,config!!)
    }

    override fun l(timeProvider: Q5.e_2?, json: JSONObject?): S6.a_2 {
        return createBackoff(timeProvider)
    }

    override fun m(context: Context?, name: String?): Int {
        return a5.d_2.a(context, name)
    }

    override fun n() {
    }

    override fun o(request: m6.l_2) {
        request.a = this

    }

    fun s(networkRequest: m6.l_2) {
        // binarySearch only gives correct answers if n6.c_2.e is sorted; any negative result
        // counts as unsupported.
        val originalMethod = networkRequest.j

        // POST is never overridden; other methods are sent as POST when a GET URL is too long
        // or the transport does not support the method.
        val isMethodUnsupported = originalMethod != "POST" && ((originalMethod == "GET" && networkRequest.k.d().length > 2048) || Arrays.binarySearch(
            n6.c_2.e,
            originalMethod
        ) < 0)

        // The block only executes if the method is considered unsupported.
        if (isMethodUnsupported) {
            // Example: a GET whose d() text is 3000 characters long becomes a POST whose override
            // header holds GET, and its query moves into the body. A 100-character GET listed in
            // n6.c_2.e is left alone.
            networkRequest.d(
                "POST"
            )
            networkRequest.b.k(
                originalMethod,
                "X-HTTP-Method-Override"
            )

            if (originalMethod == "GET") {
                // Move the query parameters into the request body.

                // 1. Clone the original query parameters.
                val originalParams = networkRequest.k.clone()

                // 2. Create a new parameter map for the request body.
                val bodyParams = v_2(m6.w_2.a)

                // 3. Copy the original parameters into the new body map.
                bodyParams.Y = originalParams

                // 4. Set this new map as the request body and clear the original query params.
                networkRequest.h = bodyParams
                // Runs after the clone, so the body keeps its own copy of the parameters while the
                // query is emptied.
                networkRequest.k.clear()

            } else if (networkRequest.h == null) {
                // For other methods being converted to POST without a body.
                networkRequest.h = m6.e_2()
            }
        }

    }

    companion object {
        private const val RESULT_INSTALL_SUCCESS: Int = 1
        private const val RESULT_ALREADY_INSTALLED: Int = 2
        private const val RESULT_UNSUPPORTED_ART_VERSION: Int = 3
        private const val RESULT_NOT_WRITABLE: Int = 4
        private const val RESULT_DESIRED_FORMAT_UNSUPPORTED: Int = 5
        private const val RESULT_BASELINE_PROFILE_NOT_FOUND: Int = 6
        private const val RESULT_IO_EXCEPTION: Int = 7
        private const val RESULT_PARSE_EXCEPTION: Int = 8
        private const val RESULT_INSTALL_SKIP_FILE_SUCCESS: Int = 10
        private const val RESULT_DELETE_SKIP_FILE_SUCCESS: Int = 11
        private const val TAG: String = "ProfileInstaller"

        fun scheduleTimeout(node: fa.d_2, timeoutNanos: Long, hasDeadline: Boolean) {
            // Callers must already hold the lock that owns fa.d_2.i, since Condition.signal throws
            // IllegalMonitorStateException otherwise. The lock read here is not taken by this
            // method.
            val lock: ReentrantLock = fa.d_2.h

            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (fa.d_2.l == null) {
                fa.d_2.l = fa.d_2()
                val watchdog = S3.a_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }

            val startNanos = System.nanoTime()
            when {
                // Example: startNanos 1000, timeout 500 and node.c() 1300 give g 1300, because the
                // deadline is nearer. With c() at 2000 the timeout wins and g is 1500. Passing
                // neither a timeout nor a deadline throws AssertionError.
                timeoutNanos != 0L && hasDeadline -> {
                    // Use the earlier of the timeout and the deadline.
                    val deadlineNanos = node.c() - startNanos
                    node.g = startNanos + min(timeoutNanos, deadlineNanos)
                }
                timeoutNanos != 0L -> {
                    node.g = startNanos + timeoutNanos
                }
                hasDeadline -> {
                    node.g = node.c()
                }
                else -> {
                    throw AssertionError()
                }
            }

            // Insert the node in sorted order.
            val remainingNanos = node.g - startNanos
            // Offsets from startNanos are compared instead of raw g values, which keeps the order
            // right if nanoTime wraps. The scan stops only before a strictly later node, so nodes
            // with equal times stay in insertion order.
            var prev = fa.d_2.l!!
            while (true) {
                val next = prev.f
                if (next == null || remainingNanos < next.g - startNanos) {
                    break
                }
                prev = next
            }
            node.f = prev.f
            prev.f = node
            // Only an insert right after the head changes the earliest due time, so only then is
            // the waiting thread woken.
            if (prev === fa.d_2.l) {
                fa.d_2.i.signal() // Inform the watchdog thread of the earliest node.
            }
        }

        /**
         * The caller must hold the lock that owns fa.d_2.i. Returns null when the caller should
         * simply call again, the head itself when the queue stayed empty past the idle limit, or a
         * due node already unlinked from the queue.
         */
        @Throws(InterruptedException::class)
        fun takeNext(): fa.d_2? {
            // Get the next eligible node.
            val node = fa.d_2.l!!.f
            if (node == null ) {
                // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
                val startNanos = System.nanoTime()
                fa.d_2.i.await(fa.d_2.j, TimeUnit.MILLISECONDS)
                // The head comes back only if nothing was enqueued and at least fa.d_2.k
                // nanoseconds passed; an earlier wake-up gives null. The wait itself is given in
                // milliseconds by fa.d_2.j.
                return fa.d_2.l!!.takeIf { it.f == null && System.nanoTime() - startNanos >= fa.d_2.k }
            }
            val startNanos = System.nanoTime()
            // Example: g 5000 and now 4200 leave 800 ns to wait. Null is returned afterwards so
            // the caller re-checks, as an earlier node may have been inserted meanwhile.
            val waitNanos = node.g - startNanos
            // The next node has not yet timed out. Wait for the remaining time.
            if (waitNanos > 0) {
                fa.d_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The head of the queue has timed out. Remove it.
            fa.d_2.l!!.f = node.f
            node.f = null
            node.e = 2
            return node
        }

        fun createBackoff(timeProvider: Q5.e_2?): S6.a_2 {
            val n =
                S6.a_2(
                    3600000 + System.currentTimeMillis(),
                    G9.i(8), P3.h_2(true, false, false),
                  10.0, 1.2, 60
                )
            return n
        }
        fun createFromList(
            bytes: List<Long>,
            first: Long,
            mask: Int
        ): C_2 {
                // Only the 4 bit of mask matters: mask 6 sets end to the fixed constant and drops
                // first, while mask 3 uses first as end.
                val end = if ((mask and 4) != 0) 9187343241974906880L else first
                return C_2(bytes, 0L, end, 0)

        }

        fun toCharSequence(`object`: Any?): CharSequence {
            // Null throws NullPointerException. A CharSequence is returned as the same instance,
            // and anything else as its toString() text.
            Objects.requireNonNull(`object`)
            return if (`object` is CharSequence) `object` else `object`.toString()
        }
    }
}
