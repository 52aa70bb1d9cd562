/*
 * Reports a square size whose two sides both equal the display's longer pixel edge, and ignores
 * the continuation passed in; two providers are equal when they wrap the same Context.
 */
package app.size

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(private val context: Context) : SizeProvider {
  override fun size(continuation: v3.h_2): Size =
      context.resources.displayMetrics.run {
        // For a 1080×2400 display, maxPixels is 2400, giving Size(2400, 2400).
        val maxPixels = max(widthPixels, heightPixels)
        val fixedDimension = FixedDimension(maxPixels)
        Size(fixedDimension, fixedDimension)
      }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ScreenSizeProvider && context == other.context
  }

  override fun hashCode(): Int = context.hashCode()
}
