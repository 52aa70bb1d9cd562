/*
 * A zero-argument function object that stores a case index and up to three captured values, and on
 * invoke runs the body the index selects. The bodies complete navigation transitions, resolve
 * certificate chains, build a shape outline, drain scroll requests, build an item provider,
 * compute a bring-into-view rect, track lookahead placement, draw, remove listeners, and hide or
 * expand a bottom sheet. Each constructor fixes the index and stores the captures. Invoke then
 * casts the captures back to the types its branch expects, so a capture of the wrong type for the
 * index throws ClassCastException.
 */
package navigation.fragment

import androidx.compose.runtime.collection.MutableVector
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import android.util.Log
import background.ShapedBackgroundNode
import builders.CoroutineLaunchers
import compat.ViewListenerRegistry
import coroutines.LaunchScope
import geometry.Rect
import graphics.Canvas
import http.CertificateHolder
import http.HandshakeInfo
import http.ServerAddress
import items.ItemContent
import items.ItemProvider
import items.ItemScope
import items.ItemState
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layers.Layer
import layout.Coordinator
import layout.DrawScopeNode
import layout.LayoutItem
import layout.LayoutMeasurer
import layout.LayoutStateHost
import layout.PlacementOwner
import listeners.ViewAttachListener
import app.textinput.start.AttachStateListener
import platform.ComposeHost
import provider.KeyIndexMap
import ranges.IndexRange
import relocation.BringIntoViewModifierNode
import scroll.ScrollHandler
import scroll.ScrollMetrics
import scroll.ScrollTarget
import scroll.ScrollableNode
import sheet.ExpandAction
import sheet.HideAction
import sheet.HideCompletion
import sheet.SheetController
import sheet.SheetValue
import state.ComputedState
import unit.IntSizes

// Each caseIndex selects the body of one captured lambda
class BranchingLambda : Lambda<Any?>, Function0<Any?> {

    /**
     * Selects the branch of invoke. The first two constructors fix it at 0 and 6. The
     * four-argument constructor stores any value, and a value outside 0 to 10 runs the final
     * expand branch.
     */
    val caseIndex: Int
    /**
     * The captures are untyped and their meaning depends only on caseIndex, so they must be stored
     * in the order and with the types that the branch casts them to.
     */
    val capture1: Any?
    val capture2: Any?
    val capture3: Any?

    constructor(
        backStackEntry: NavBackStackEntry,
        it: NavigatorState,
        lambdas: PageLambdas,
        f: Fragment
    ) : super(0) {
        // Only the navigator state, the lambdas holder and the fragment are kept. Branch 0 uses
        // the fragment only in its log text.
        caseIndex = 0
        capture1 = it
        capture2 = lambdas
        capture3 = f
    }

    constructor(
        node: BringIntoViewModifierNode,
        coordinates: Coordinator,
        rectProvider: () -> Any?
    ) : super(0) {
        this.caseIndex = 6
        this.capture1 = node
        this.capture2 = coordinates
        // The cast to Lambda means a function object that is not a Lambda subclass fails here, at
        // construction, rather than later in invoke.
        this.capture3 = rectProvider as Lambda<*>
    }

    constructor(
        controller: Any?,
        model: Any?,
        key: Any?,
        action: Int,
    ) : super(0) {
        // The action value becomes the case index directly, so the caller chooses the branch.
        caseIndex = action
        capture1 = controller
        capture2 = model
        capture3 = key
    }

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val it = capture1 as NavigatorState
                // Completes every entry still in transition. Each one is logged at verbose level
                // only when PageLambdas reports that logging is enabled.
                for (entry in it.transitionsInProgress.value) {
                    if (PageLambdas.isLoggable())
                        Log.v(
                            TAG,
                            "Marking transition complete for entry $entry due to fragment $capture3 viewmodel being cleared"
                        )
                    it.markTransitionComplete(entry)
                }
            }

            1 -> {
                // Resolves the chain for the host through the holder's cleaner when one is set,
                // and otherwise keeps the given list. It then casts each element to
                // X509Certificate, which throws if any element has another type.
                val registry = capture1 as CertificateHolder
                @Suppress("UNCHECKED_CAST")
                val initial = capture2 as List<Certificate>
                val host = capture3 as String

                (registry.cleaner?.resolveAll(host, initial) ?: initial)
                    .map { it as X509Certificate }
            }

            2 -> {
                // Unlike branch 1, this branch requires a cleaner, and a null one throws
                // NullPointerException. The certificates come from the handshake rather than from
                // a captured list.
                val cleaner = (capture1 as CertificateHolder).cleaner!!
                val certificates = (capture2 as HandshakeInfo).certificates()
                cleaner.resolveAll((capture3 as ServerAddress).url.host, certificates)
            }

            3 -> {
                val shape = (capture2 as ShapedBackgroundNode).shape
                val scope = capture3 as DrawScopeNode

                // Builds the outline from the canvas size and layout direction, with the scope
                // passed as the third argument. The outline is published through the captured
                // object reference, which the caller reads after invoke returns.
                shape.createOutline(scope.canvasScope.size(), scope.layoutDirection, scope).let { outline ->
                    @Suppress("UNCHECKED_CAST")
                    val ref = capture1 as Ref.ObjectRef<Any?>
                    ref.element = outline
                }
            }

            4 -> {
                val node = capture1 as ScrollableNode
                val metrics = capture3 as ScrollMetrics

                node.requestQueue.let { ref ->
                    @Suppress("UNCHECKED_CAST")
                    val bar = ref.requests as MutableVector<ScrollHandler>
                    // Pops handlers from the end while their bounds are null or fit the viewport,
                    // resuming each continuation. The first handler that does not fit stops the
                    // loop and stays queued. For example, with A, B and C queued and only C
                    // fitting, C is resumed and removed, B fails the check, and A and B remain.
                    while (bar.isNotEmpty()) {
                        val handler = bar.last()
                        val now = handler.bounds.invoke() as Rect?
                        if (now != null && !node.fitsInView(now, node.viewportSize)) {
                            break
                        }
                        bar.removeAt(bar.size - 1).continuation.resume(Unit)
                    }
                }

                // A pending request is cleared only when the current bounds exist and already fit
                // the viewport, so null bounds leave it pending.
                if (node.pending) {
                    val targetRect = node.currentBounds()
                    if (targetRect != null && node.fitsInView(targetRect, node.viewportSize)) node.pending = false
                }

                ScrollableNode.computeDelta(node, metrics).let { delta ->
                    val target = capture2 as ScrollTarget
                    target.value = delta
                }
            }

            5 -> {
                // Creates a new provider on every invoke from the latest content and the state's
                // current index range.
                val content = (capture1 as ComputedState).value as ItemContent
                val state = capture2 as ItemState
                val keyMap = KeyIndexMap(state.position.rangeState.value as IndexRange, content)

                ItemProvider(state, content, capture3 as ItemScope, keyMap)
            }

            6 -> {
                val node = capture1 as BringIntoViewModifierNode
                val coordinates = capture2 as Coordinator
                @Suppress("UNCHECKED_CAST")
                val rectProvider = capture3 as () -> Any?

                BringIntoViewModifierNode.parentRect(node, coordinates, rectProvider)?.let { parentRect ->
                    val scrollNode = node.scrollNode
                    // A null parent rect makes the branch return null. Otherwise a packed viewport
                    // size of zero throws IllegalStateException.
                    check(!IntSizes.areEqual(scrollNode.viewportSize, 0L)) {
                        "Expected BringIntoViewRequester to not be used before " +
                                "parents are placed."
                    }
                    // Flipping both sign bits negates the packed offset
                    parentRect.translate(
                        scrollNode.offsetFor(parentRect, scrollNode.viewportSize) xor 0x8000000080000000UL.toLong()
                    )
                }
            }

            7 -> {
                // Runs lookahead placement of the group's children while recording which children
                // were placed: their orders are reset, place runs, and children left unplaced are
                // marked.
                val group = capture1 as LayoutStateHost

                // Reset the ordering
                group.layoutDelegate.nextPlaceOrder = 0
                // Each child's order is saved as its previous order, then set to Int.MAX_VALUE to
                // mean not yet placed. A usage state of 2 moves to 3. An empty list skips the
                // do-while, and a child with no lookahead state throws on !!.
                val placed = group.layoutDelegate.node.childrenVector()
                val size = placed.size

                if (size > 0) {
                    val c = placed.content

                    var index = 0
                    do {
                        val measureParent = c[index] as LayoutItem
                        val it = measureParent.delegate.lookaheadState!!
                        it.previousPlaceOrder = it.placeOrder
                        it.placeOrder = Int.MAX_VALUE
                        if (it.usageState == 2) {
                            it.usageState = 3
                        }
                    } while (++index < size)
                }

                // Clear the current pass flag of every child
                val p = group.layoutDelegate
                val notPlacedItems = p.node.childrenVector()
                val notPlacedItemsSize = notPlacedItems.size
                if (notPlacedItemsSize > 0) {
                    var i2 = 0
                    val c = notPlacedItems.content
                    do {
                        (c[i2] as LayoutItem).delegate.lookaheadState!!.alignmentFlags.usedInPass = false
                    } while (++i2 < notPlacedItemsSize)
                }

                // The placing flag is copied only when the outer coordinator has a lookahead part.
                // Children with no lookahead delegate are skipped.
                val scrollModifierNode = group.outerCoordinator().lookahead
                val measureLookaheadOwner = capture3 as LayoutMeasurer

                scrollModifierNode?.let {
                    val isPlaced = it.placing
                    // Copy the placing flag to the lookahead delegates of all children
                    measureLookaheadOwner.node.childrenList().apply {
                        val s = size
                        kotlin.run {
                            var index = 0
                            while (index < s) {
                                val placeable = (get(index) as LayoutItem).nodeChain
                                val mod = (placeable.outer as Coordinator).lookaheadDelegate()
                                if (mod != null) {
                                    mod.placing = isPlaced
                                }
                                ++index
                            }
                        }
                    }
                }

                (capture2 as PlacementOwner).placementScope().place()

                // Clear the placing flag again after placement
                group.outerCoordinator().lookahead?.let {
                    // The lookahead part is read again after placement, so the flag is cleared
                    // only if that part still exists at this point.
                    measureLookaheadOwner.node.childrenList().apply {
                        val s = size
                        kotlin.run {
                            var index = 0
                            while (index < s) {
                                val placeable = (get(index) as LayoutItem).nodeChain
                                val mod = (placeable.outer as Coordinator).lookaheadDelegate()
                                if (mod != null) {
                                    mod.placing = false
                                }
                                index++
                            }
                        }
                    }
                }

                // Children whose order was reset and not assigned again were not placed in this pass
                run {
                    val groupItems = p.node.childrenVector()
                    val groupItemsSize = groupItems.size
                    if (groupItemsSize > 0) {
                        val c = groupItems.content
                        var i2 = 0
                        do {
                            val childGroup = c[i2] as LayoutItem
                            val s = childGroup.delegate.lookaheadState!!
                            // Example: a child placed at order 2 has a previous order of 2 and a
                            // current order of MAX_VALUE after the reset. If place did not assign
                            // it a new order, it is marked not placed. A child already at
                            // MAX_VALUE before the reset has equal values and is skipped.
                            if (s.previousPlaceOrder != s.placeOrder && s.placeOrder == Int.MAX_VALUE) {
                                s.markNotPlaced()
                            }
                        } while (++i2 < groupItemsSize)
                    }
                }

                // Remember the flag of this pass as the previous one
                val notPlacedItems2 = p.node.childrenVector()
                val notPlacedItemsSize2 = notPlacedItems2.size
                if (notPlacedItemsSize2 > 0) {
                    val c = notPlacedItems2.content
                    var i2 = 0
                    do {
                        val flags = (c[i2] as LayoutItem).delegate.lookaheadState!!.alignmentFlags
                        flags.usedPreviously = flags.usedInPass
                    } while (++i2 < notPlacedItemsSize2)
                }
            }

            8 -> {
                @Suppress("UNUSED_VARIABLE")
                val paint = Coordinator.sharedPaint
                val canvas = capture2 as Canvas
                val layer = capture3 as Layer

                (capture1 as Coordinator).draw(canvas, layer)
                Unit
            }

            9 -> {
                // Removes the attach listener from the view and the state listener from the
                // registry the view maps to.
                val view = capture1 as ComposeHost
                view.removeOnAttachStateChangeListener(capture2 as ViewAttachListener)
                val listener = capture3 as AttachStateListener
                ViewListenerRegistry.of(view).listeners.remove(listener)
                Unit
            }

            10 -> {
                val sheet = capture1 as SheetController
                @Suppress("UNCHECKED_CAST")
                if ((sheet.swipeState.confirmChange as (SheetValue) -> Boolean)(SheetValue.Hidden)) {
                    val hideAction = HideAction(sheet, null)
                    @Suppress("UNCHECKED_CAST")
                    CoroutineLaunchers.launch(capture2 as LaunchScope, null, 0, hideAction, 3)
                        .invokeOnCompletion(HideCompletion(sheet, capture3 as () -> Any?, 0))
                }
                Unit
            }

            else -> {
                // Handles every index not matched above. ExpandAction runs on the sheet in
                // capture3 only if confirmChange on capture1 accepts Expanded, yet the branch
                // returns true even when the change is refused.
                @Suppress("UNCHECKED_CAST")
                if (((capture1 as SheetController).swipeState.confirmChange as (SheetValue) -> Boolean)(SheetValue.Expanded)) {
                    val expandAction = ExpandAction(capture3 as SheetController, null)
                    CoroutineLaunchers.launch(capture2 as LaunchScope, null, 0, expandAction, 3)
                }
                true
            }
        }
    }

    companion object {

        private const val TAG = "FragmentNavigator"

    }
}
