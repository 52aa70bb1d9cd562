package C9

import kotlinx.coroutines.DisposableHandle

/** Clears the buffer slot that still holds this handle when disposed. */
class T_2(
    val q: V_2,
    val X: Long,
    val Y: Any?,
    val Z: z9.g_2,
) : DisposableHandle {
    override fun dispose() {
        val flow = q
        synchronized(flow) {
            if (X >= flow.q()) {
                val buffer = flow.M3!!
                // Masking by size - 1 wraps X only for power-of-two sizes, and a slot since taken
                // by another entry is left alone.
                if (buffer[X.toInt() and (buffer.size - 1)] === this) {
                    W_2.e(buffer, X, W_2.a)
                    flow.l()
                }
            }
        }
    }
}
