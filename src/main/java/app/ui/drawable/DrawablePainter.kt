/*
 * Adapts an Android Drawable to a Compose Painter and ties the drawable's lifecycle to composition
 * through RememberObserver. When the painter is remembered it attaches a callback, marks the
 * drawable visible and starts it if it is Animatable. onForgotten and onAbandoned reverse these
 * steps. Invalidations from the drawable bump a snapshot-state tick that onDraw reads, which makes
 * Compose redraw, and they also refresh the intrinsic size state. Frame scheduling requests from
 * the drawable are posted to the shared main-looper Handler.
 */
package app.ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter as ComposeColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A [Painter] which draws an Android [Drawable]. */
class DrawablePainter(
  val drawable: Drawable,
) : Painter(), RememberObserver {

  /**
   * Its value is never used; it exists only to be read in onDraw and incremented on invalidation.
   */
  private var drawInvalidateTick by mutableStateOf(0)
  /**
   * Held in snapshot state so readers of intrinsicSize update when the drawable's size changes.
   */
  private var drawableIntrinsicSize by mutableStateOf(drawable.intrinsicSize)

  /**
   * A negative intrinsic width or height means the drawable has no intrinsic size, so its bounds
   * are left unchanged.
   */
  init {
    // Update the drawable's bounds
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  /**
   * The callback is attached before visibility and start so that invalidations caused by starting
   * reach this painter.
   */
  override fun onRemembered() {
    drawable.callback = invalidateCallback
    drawable.setVisible(true, true)
    (drawable as? Animatable)?.start()
  }

  /**
   * Undoes onRemembered in reverse order, detaching the callback last so the stop and hide steps
   * can still invalidate.
   */
  override fun onForgotten() {
    (drawable as? Animatable)?.stop()
    drawable.setVisible(false, false)
    drawable.callback = null
  }

  /**
   * Covers a painter that was created but never remembered; detaching and stopping are still
   * applied.
   */
  override fun onAbandoned() {
    onForgotten()
  }

  override val intrinsicSize: Size
    get() = drawableIntrinsicSize

  /**
   * Example: alpha 0.5 gives 127.5, which rounds to 128; the result is clamped to 0 to 255.
   * Returning true tells Compose the painter applied alpha itself.
   */
  override fun applyAlpha(alpha: Float): Boolean {
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    return true
  }

  /**
   * A null filter clears any filter on the drawable.
   */
  override fun applyColorFilter(colorFilter: ComposeColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  /**
   * Returns the drawable's own answer to whether the direction change affected it.
   */
  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
    return drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
        LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
      },
    )
  }

  override fun DrawScope.onDraw() {
    drawIntoCanvas { canvas ->
      // Reading the tick makes this draw observe the drawable's invalidations
      drawInvalidateTick

      // Update the drawable's bounds
      val right = size.width.roundToInt()
      // Bounds follow the current draw size on every draw, e.g. 100.4 by 49.6 becomes 100 by 50.
      val bottom = size.height.roundToInt()
      drawable.setBounds(0, 0, right, bottom)

      // Draw the drawable into the canvas
      canvas.save()
      // The restore sits in finally so the canvas state is restored even if the drawable throws
      // while drawing.
      try {
        drawable.draw(canvas.nativeCanvas)
      } finally {
        canvas.restore()
      }
    }
  }

  /**
   * Reached from the callback's invalidateDrawable.
   */
  private fun invalidateSelf() {
    // Trigger a redraw and refresh the intrinsic size whenever the drawable invalidates itself.
    drawInvalidateTick++
    drawableIntrinsicSize = drawable.intrinsicSize
  }

  /**
   * A lazily created [Drawable.Callback] to invalidate the compose root when the [drawable] has
   * been invalidated.
   */
  private val invalidateCallback by lazy {
    // Scheduled runnables run on the main looper at the uptime the drawable requests, which drives
    // animation frames.
    object : Drawable.Callback {
      override fun invalidateDrawable(who: Drawable) = invalidateSelf()
      override fun scheduleDrawable(who: Drawable, what: Runnable, whenTime: Long) {
        MainHandlerHolder.INSTANCE.postAtTime(what, whenTime)
      }
      /**
       * Cancels a pending frame runnable posted by scheduleDrawable.
       */
      override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        MainHandlerHolder.INSTANCE.removeCallbacks(what)
      }
    }
  }
}

/**
 * Returns Size.Unspecified if either dimension is negative, so the painter then reports no
 * intrinsic size.
 */
private val Drawable.intrinsicSize: Size
  get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
  } else {
    Size.Unspecified
  }
