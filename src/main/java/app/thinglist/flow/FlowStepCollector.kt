/*
 * Runs many unrelated flow-collection steps through one FlowCollector class, choosing the behavior
 * by the integer kind and casting target and payload to whatever that kind needs. Every emitted
 * value goes through emit, which switches on kind. Some kinds forward to a downstream collector,
 * and some stop collection by throwing AbortFlowException. Others fold interactions into focus
 * lists, press counters, ripples, state layers or animated positions. Kind 4 and the fallback
 * branch delegate to emitStartOnce and handleEvents. A kind that does not match its target and
 * payload fails only when a cast runs, so the constructor arguments and kind must be chosen
 * together.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.thinglist.flow

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import animation.AnimatedPosition
import common.Geometry
import common.StateUpdates
import events.ScrollToIndex
import events.ThingListEvent
import lazylist.ListScrollState
import node.NodeInvalidation
import ripple.HostedRipple
import ripple.RippleContainers
import ripple.RippleHandle
import ripple.RippleNode
import ripple.RippleOpacity
import settings.SettingKeys
import settings.SettingValue
import statelayer.StateLayer
import targets.UpdateTarget
import thumb.ThumbNode
import updates.Update
import updates.UpdateApplier
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * The meaning of target and payload depends on kind. For example, for kind 5 target is the list of
 * active focus interactions and payload is the MutableState<Boolean> it drives.
 */
class FlowStepCollector(val target: Any?, val kind: Int, val payload: Any?) :
    FlowCollector<Any?> {

    /**
     * Reorders its arguments into the primary constructor, so payload must be the Ref type that
     * the chosen kind casts to: an ObjectRef for kind 0, or a BooleanRef start flag for kind 4.
     */
    constructor(payload: Serializable, target: FlowCollector<*>, kind: Int) : this(target, kind, payload)

    /**
     * Fixes kind to 2, so the predicate becomes target and the result ref becomes payload,
     * matching the casts in that branch.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 2, result)

    // Sends START downstream the first time the count becomes positive
    suspend fun emitStartOnce(count: Int) {
        // Zero or negative counts never start anything. For the count sequence 0, 1, 2, 0, 3 only
        // the 1 sends START, because the flag stays true afterward.
        if (count > 0) {
            val started = payload as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before the emit, so a positive count arriving during or after
                // the emit sends nothing.
                started.element = true
                (target as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    // Scrolls to the requested index for scroll events, then hands every event to the view model
    suspend fun handleEvents(events: List<*>) {
        val iterator = events.iterator()
        val listState = target as ListScrollState
        val model = payload as ThingListViewModel
        while (iterator.hasNext()) {
            val event = iterator.next() as ThingListEvent
            if (event is ScrollToIndex) {
                val index = event.index
                // A scroll event with a negative index skips the scroll but is still dispatched
                // below.
                if (index >= 0) {
                    listState.scrollToItem(index)
                }
            }
            // Every event, scroll or not, reaches dispatch in list order, each after its own
            // scroll call.
            StateUpdates.dispatch(model.screenState, event)
        }
    }

    override suspend fun emit(value: Any?) {
        // Kinds 0 to 11 are handled inline, and any other kind value, including negative ones,
        // treats the value as a list of events.
        when (kind) {
            0 -> {
                // Forwards downstream and remembers a failure raised there
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (payload as Ref.ObjectRef<Any?>).element = e
                    // Rethrowing keeps the failure propagating after it is recorded, so the caller
                    // both receives the exception and can read it from the ref.
                    throw e
                }
            }
            1 -> {
                // Forwards while the predicate holds, then aborts the flow
                if ((payload as suspend (Any?) -> Boolean)(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // This collector is passed as the abort's owner.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Keeps the first matching value and aborts the flow
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // The side-effect action runs to completion on each value before the unchanged value
            // is forwarded.
            3 -> {
                val collector = target as FlowCollector<Any?>
                (payload as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            // The value must be a Number, and it is truncated to Int before the start check.
            4 -> emitStartOnce((value as Number).toInt())
            5 -> {
                val interaction = value as Interaction
                // Each Unfocus removes its paired Focus, and the state stays true while any
                // remain. For example, Focus A, Focus B, Unfocus A leaves one entry, so the state
                // is true.
                val focuses = target as ArrayList<Any?>
                if (interaction is FocusInteraction.Focus) {
                    focuses.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focuses.remove(interaction.focus)
                }
                (payload as MutableState<Boolean>).value = !focuses.isEmpty()
            }
            6 -> {
                val targetOffset = value as Offset
                // The animation is launched in the payload scope and not awaited, so emit returns
                // before it finishes.
                val position = target as AnimatedPosition
                // Animates only vertical moves between specified positions, otherwise jumps
                if (Geometry.isSpecified(position.value as Offset) &&
                    Geometry.isSpecified(targetOffset) &&
                    (position.value as Offset).y != targetOffset.y
                ) {
                    (payload as CoroutineScope).launch { position.animateTo(targetOffset) }
                } else {
                    // Unspecified offsets and moves with an unchanged y snap. For example, a move
                    // from (0,10) to (5,10) jumps without animating.
                    position.snapTo(targetOffset)
                }
            }
            7 -> {
                val update = value as Update
                // Each update is applied through the applier in target to the one fixed target
                // held in payload.
                val updateTarget = payload as UpdateTarget
                (target as UpdateApplier).apply(updateTarget, update)
            }
            8 -> {
                val preferences = value as Preferences
                // A missing key yields a SettingValue wrapping null, which is still emitted.
                val setting = SettingValue(preferences[SettingKeys.textKey] as String?)
                (target as FlowCollector<Any?>).emit(setting)
            }
            9 -> {
                val interaction = value as Interaction
                val ripple = target as HostedRipple
                if (interaction is PressInteraction.Press) {
                    // The container is created on the first press and cached on the ripple, so
                    // later presses reuse it.
                    var container = ripple.rippleContainer
                    if (container == null) {
                        container = RippleContainers.create(ripple.containerHost)
                        ripple.rippleContainer = container
                    }
                    val handle = container.getRippleFor(ripple)
                    handle.addRipple(
                        interaction,
                        ripple.bounded,
                        ripple.rippleSize,
                        ripple.rippleRadius,
                        ripple.colorState.value as Color,
                        (ripple.alphaState.value as RippleOpacity).pressed,
                        ripple.invalidateCallback
                    )
                    // The handle is stored so that the matching Release or Cancel can remove this
                    // ripple. Only the latest press's handle is kept.
                    ripple.currentRipple.value = handle
                } else if (interaction is PressInteraction.Release) {
                    // Release and Cancel both remove the stored handle. A null handle means no
                    // ripple was started, so nothing happens.
                    val handle = ripple.currentRipple.value as RippleHandle?
                    handle?.removeRipple()
                } else if (interaction is PressInteraction.Cancel) {
                    val handle = ripple.currentRipple.value as RippleHandle?
                    handle?.removeRipple()
                } else {
                    // Any other interaction goes to the state layer, with payload as the coroutine
                    // scope.
                    ripple.stateLayer.handleInteraction(interaction, payload as CoroutineScope)
                }
            }
            10 -> {
                val interaction = value as Interaction
                val node = target as RippleNode
                if (interaction is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued in
                    // pendingInteractions instead of being handled.
                    if (node.hasValidSize) {
                        node.handlePress(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    var stateLayer = node.stateLayer
                    // The state layer is created on the first non-press interaction, and a redraw
                    // is requested before it is stored.
                    if (stateLayer == null) {
                        stateLayer = StateLayer(node.bounded, node.alphaProvider)
                        NodeInvalidation.redraw(node)
                        node.stateLayer = stateLayer
                    }
                    stateLayer.handleInteraction(interaction, payload as CoroutineScope)
                }
            }
            11 -> {
                val interaction = value as Interaction
                val pressCount = target as Ref.IntRef
                // Counts outstanding presses: Press adds 1, and Release or Cancel subtracts 1. For
                // example, two presses and one release leave 1, so the thumb is still pressed.
                if (interaction is PressInteraction.Press) {
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val thumb = payload as ThumbNode
                // Remeasure runs only when the pressed state flips, not on every interaction.
                if (thumb.pressed != pressed) {
                    thumb.pressed = pressed
                    NodeInvalidation.remeasure(thumb)
                }
            }
            else -> handleEvents(value as List<*>)
        }
    }
}
