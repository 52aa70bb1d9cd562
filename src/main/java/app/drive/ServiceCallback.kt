/*
 * One class whose type number picks how each callback it implements behaves. a() passes the source
 * to one listener method, e() builds an object from the container, and onFailure only logs the
 * exception. The same type value drives both when branches, so one instance answers for a single
 * case in each.
 */
package app.drive

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

class ServiceCallback(val type: Int) : d3.c0_2, E6.e_2, OnFailureListener, u6.f_2, v4.f_2 {

    /**
     * Types 1 to 3 pass the source on, 4 calls a(), and any other value calls f(); the boolean
     * argument is never read.
     */
    override fun a(listener: d3.b0_2, source: d3.d0_2, ignored: Boolean) {
        when (type) {
            1 -> listener.e(source)
            2 -> listener.g(source)
            3 -> listener.b(source)
            4 -> listener.a()
            else -> listener.f()
        }
    }

    override fun get(): Any {
        throw IllegalStateException()
    }

    override fun ignoreError(exception: Exception) {
    }

    override fun onFailure(exception: Exception) {
        Log.d("TAG", "BarcodeAnalyser: Something went wrong $exception")
    }

    override fun e(container: E6.w_2): Any? {
        // Types 6, 7 and 13 to 17 each have their own branch; every other value, including 1 to 5,
        // falls through to b().
        return when (type) {
            6 -> FirebaseInstallationsRegistrar.a(container)
            7 -> {
                val supportObservers = container.e(E6.u_2.a(k7.a_2::class.java))
                // Creates the shared instance at most once, checking it again under the class lock
                // so that concurrent callers all get the same one.
                val wrapper = k7.c_2.Y
                    ?: synchronized(k7.c_2::class.java) {
                        k7.c_2.Y
                            ?: k7.c_2(0).also { k7.c_2.Y = it }
                    }
                k7.b_2(supportObservers, wrapper)
            }
            13 -> FirebaseSessionsRegistrar.f(container)
            14 -> FirebaseSessionsRegistrar.e(container)
            15 -> FirebaseSessionsRegistrar.d(container)
            16 -> FirebaseSessionsRegistrar.c(container)
            17 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    companion object {
        @JvmStatic
        fun checkBillingResult(billingResult: J3.h_2) {
        }
    }
}
