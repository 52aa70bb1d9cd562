/*
 * A coroutine scope over a given context whose close cancels that context's Job; close does
 * nothing when the context has no Job.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
  override fun close() {
    coroutineContext[Job]?.cancel()
  }
}
