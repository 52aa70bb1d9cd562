/*
 * Bridges callback-style APIs to a suspended coroutine: a Retrofit call's response or failure and
 * a Play services task failure all resume the same continuation.
 */
package app.ui.callbacks

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Resumes the given continuation with the outcome of a call or a task failure.
 */
class CallCallback(
    private val continuation: CancellableContinuation<Any?>
) : Callback<Any?>, OnFailureListener {
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        continuation.resumeWithException(e)
    }

    /**
     * Any HTTP response, including error status codes, resumes normally; only transport failures
     * throw.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        continuation.resume(response)
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
