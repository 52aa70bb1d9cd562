/*
 * Runs a suspending block inside a Room transaction: it begins the transaction, marks it
 * successful only if the block returns, and always ends it. If the caller already runs inside a
 * transaction, the block reuses that transaction's dispatcher; otherwise it borrows a thread from
 * Room's transaction executor.
 */
package app.util

import android.annotation.SuppressLint
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun <R> RoomDatabase.runInTransaction(block: suspend () -> R): R {
    val transactionBlock: suspend CoroutineScope.() -> R = {
        beginTransaction()
        try {
            val result = block()
            // Reached only when block returns normally, so a thrown exception skips it and
            // endTransaction rolls the work back.
            setTransactionSuccessful()
            result
        } finally {
            endTransaction()
        }
    }
    // Inside an ongoing transaction the block runs on that transaction's dispatcher
    val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
    return if (transactionDispatcher != null) {
        withContext(transactionDispatcher, transactionBlock)
    } else {
        acquireTransactionThread(coroutineContext, transactionBlock)
    }
}

@SuppressLint("RestrictedApi")
internal suspend fun <R> RoomDatabase.acquireTransactionThread(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> R
): R = suspendCancellableCoroutine { continuation ->
    try {
        val executor = internalTransactionExecutor
        executor.execute {
            try {
                // Removing the caller's dispatcher lets runBlocking drive the block on this
                // executor thread, which is where the transaction was begun.
                val result = runBlocking(context.minusKey(ContinuationInterceptor), block)
                continuation.resume(result)
            } catch (t: Throwable) {
                // A failure of the block is handed to the suspended caller as cancellation
                // carrying the same throwable.
                continuation.cancel(t)
            }
        }
    } catch (e: RejectedExecutionException) {
        // The executor refused the task, so the caller fails instead of waiting forever.
        continuation.cancel(
            IllegalStateException(
                "Unable to acquire a thread to perform the database transaction.",
                e
            )
        )
    }
}
