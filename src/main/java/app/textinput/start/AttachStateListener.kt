/*
 * Responds to a view's attach and detach events by acting on a target object chosen by kind. Kinds
 * 0 and 1 register accessibility and touch-exploration listeners on attach and remove them on
 * detach. On detach, kind 2 disposes a ViewHost's composition, kind 3 cancels a job, and kind 4 or
 * any other kind unregisters a global layout listener. Kinds 3 and up also unregister this
 * listener from the view. The target must match the cast for its kind, or a ClassCastException is
 * thrown.
 */
package app.textinput.start

import accessibility.TouchExplorationListenerWrapper
import android.view.View
import android.view.ViewParent
import coroutines.CancellableJob
import menu.LayoutListenerHolder
import menu.ObserverListenerHolder
import platform.AccessibilityHelper
import platform.ViewHost

class AttachStateListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                // The wrapper is registered only when a touch-exploration listener exists, a
                // manager is available, and the view still reports being attached.
                val accessibleView = target as AccessibleView
                val listener = accessibleView.touchExplorationListener
                if (listener != null) {
                    val accessibilityManager = accessibleView.accessibilityManager
                    if (accessibilityManager != null && accessibleView.isAttachedToWindow) {
                        accessibilityManager.addTouchExplorationStateChangeListener(
                            TouchExplorationListenerWrapper(listener),
                        )
                    }
                }
            }
            1 -> {
                val helper = target as AccessibilityHelper
                val accessibilityManager = helper.accessibilityManager
                // Both listeners are kept on the helper, so the detach branch can pass the same
                // instances back for removal.
                accessibilityManager.addAccessibilityStateChangeListener(helper.accessibilityStateListener)
                accessibilityManager.addTouchExplorationStateChangeListener(helper.touchExplorationListener)
            }
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                val accessibleView = target as AccessibleView
                val listener = accessibleView.touchExplorationListener
                if (listener != null) {
                    val accessibilityManager = accessibleView.accessibilityManager
                    // Removal builds a fresh wrapper around the same listener, and a null manager
                    // skips removal.
                    accessibilityManager?.removeTouchExplorationStateChangeListener(
                        TouchExplorationListenerWrapper(listener),
                    )
                }
            }
            1 -> {
                val helper = target as AccessibilityHelper
                // Pending update callbacks are dropped first, so the helper's runnable cannot run
                // after the view has left the window.
                helper.handler.removeCallbacks(helper.updateRunnable)
                val accessibilityManager = helper.accessibilityManager
                accessibilityManager.removeAccessibilityStateChangeListener(helper.accessibilityStateListener)
                accessibilityManager.removeTouchExplorationStateChangeListener(helper.touchExplorationListener)
            }
            2 -> {
                val host = target as ViewHost
                // Skips disposal while any ancestor view carries a true flag under this tag.
                var flagged = false
                // Walks up from the host's parent through each ancestor until the chain ends at a
                // null parent.
                for (parent in generateSequence(host.parent, ViewParent::getParent)) {
                    if (parent is View && (parent.getTag(2131296536) as? Boolean ?: false)) {
                        flagged = true
                        break
                    }
                }
                if (!flagged) {
                    host.disposeComposition()
                }
            }
            3 -> {
                // Unregistering here makes the cancellation one-shot, so a later reattach and
                // detach no longer reach this listener.
                view.removeOnAttachStateChangeListener(this)
                (target as CancellableJob).cancel(null)
            }
            4 -> {
                val holder = target as LayoutListenerHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive is replaced by the view's current
                    // one before the listener is removed. A null stored observer skips removal.
                    if (!observer.isAlive) {
                        holder.treeObserver = view.viewTreeObserver
                    }
                    holder.treeObserver!!.removeGlobalOnLayoutListener(holder.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            else -> {
                // Same steps as kind 4, but the target is an ObserverListenerHolder.
                val holder = target as ObserverListenerHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        holder.treeObserver = view.viewTreeObserver
                    }
                    holder.treeObserver!!.removeGlobalOnLayoutListener(holder.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
        }
    }

    private fun ignoreScroll(view: View) {}
    private fun ignoreLayout(view: View) {}
    private fun ignoreAttach(view: View) {}
    private fun ignoreDetach(view: View) {}
}
