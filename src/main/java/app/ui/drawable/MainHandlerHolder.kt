/*
 * Holds one main-looper Handler, created lazily on first use.
 */
package app.ui.drawable

import android.os.Handler
import android.os.Looper

internal object MainHandlerHolder {
  val INSTANCE: Handler by lazy { Handler(Looper.getMainLooper()) }
}
