/*
 * A zero-argument function object that runs one of many unrelated actions, chosen by an integer
 * kind, against a stored target. Each branch of invoke casts target to the type that kind expects,
 * so kind and target must be paired correctly at construction; a mismatch fails with
 * ClassCastException only when invoked. Some kinds unwrap a ViewModelStoreOwner from another
 * function. One builds a NavHostController for a NavHostFragment and wires its saved state, and
 * one reads TLS peer certificates. Others flush queued listener changes, bump a counter, or
 * compute layout and animation values.
 */
package app.teltetia.lambdas

import android.os.Bundle
import androidx.compose.ui.focus.requestFocus
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.veldenex.homeorganizer.presentation.patrons.PatronsFragment
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import com.veldenex.homeorganizer.presentation.scan.ScanFragment
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import solviria.SolviRiaArgsProvider
import lorririx.LorriRixArgumentsLambda
import app.thinglist.ui2.ThingListFragmentGetter
import app.core.PathBuilder
import app.ui.compose3.ActionHolder
import app.ui.compose3.FocusRequestingNode
import app.ui.compose3.OptionalActionHolder
import app.ui.compose3.ScrollSizeSource
import app.font2.LocalInputs
import app.camera.ComposeOwner
import animation.Animations
import animation.PathSpec
import cachekey.SavedValueHolder
import ipc.ListenerDispatcher
import navigation.fragment.PopupPositioner
import node.ComposeUtils
import resource.loader.CounterHolder
import source.ValueSource
import transport.SslSessionHolder
import unit.ScreenDensity
import app.util.ValueSupplier
import values.ComputedValue
import values.StoredValue
import kotlin.jvm.internal.Lambda

class DispatchLambda : Lambda<Any?>, () -> Any? {

    /**
     * Selects the branch in invoke; any value not listed there falls to the final branch, which
     * expects a ComposeOwner target.
     */
    @JvmField
    val kind: Int

    /**
     * The required type depends on kind, for example String for 16, NavHostFragment for 17 and
     * CounterHolder for 19.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) : super(0) { this.kind = kind; this.target = target }

    /**
     * Fixes kind 18, so the wrapped function must return a certificate list; an unverified peer
     * then yields an empty list instead of an exception.
     */
    constructor(target: () -> Any?) : super(0) {
        this.kind = 18
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0, 1 ->
                (target as FragmentProviderLambda).invoke() as ViewModelStoreOwner
            // The non-null assertion throws NullPointerException when the holder has no handshake,
            // and any certificate that is not X.509 fails the cast.
            22 ->
                (target as SslSessionHolder).handshake!!
                    .peerCertificates
                    .map { it as X509Certificate }
            18 ->
                try {
                    (target as (() -> Any?)).invoke() as List<Certificate>
                } catch (e: SSLPeerUnverifiedException) {
                    // Only SSLPeerUnverifiedException is absorbed here; any other failure from the
                    // wrapped function still propagates to the caller.
                    emptyList<Certificate>()
                }
            // The target is itself a DispatchLambda, so dispatchers can be nested, provided the
            // inner one yields a ViewModelStoreOwner.
            9, 4 ->
                (target as DispatchLambda).invoke() as ViewModelStoreOwner
            16 -> {
                val uriPattern = target as String
                NavDeepLink(uriPattern)
            }
            14, 13 ->
                (target as ThingListFragmentGetter).invoke() as ViewModelStoreOwner
            17 -> {
                val frag = target as NavHostFragment
                val context = frag.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                // The lifecycle owner and ViewModelStore are attached before any navigator or
                // graph is added to the controller.
                val navController = NavHostController(context)
                navController.setLifecycleOwner(frag)
                navController.setViewModelStore(frag.viewModelStore)
                navController.navigatorProvider.addNavigator(
                    DialogFragmentNavigator(frag.requireContext(), frag.childFragmentManager)
                )
                val id = frag.id
                // Without an id of its own the fragment hosts the default navigation container (2131296625)
                val containerId = if (id == 0 || id == -1) 2131296625 else id
                navController.navigatorProvider.addNavigator(
                    FragmentNavigator(frag.requireContext(), frag.childFragmentManager, containerId)
                )
                // Restored state is applied before a graph is set, so setGraph rebuilds the saved
                // back stack instead of opening the start destination afresh.
                val navState = frag.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    navController.restoreState(navState)
                }
                frag.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    // A null result from saveState is replaced with an empty bundle, so the
                    // provider never returns null.
                    navController.saveState() ?: Bundle.EMPTY
                }
                val graphState = frag.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A restored graph id overwrites the fragment's field before the graph is
                    // chosen below.
                    frag.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                frag.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    val savedGraphId = frag.graphId
                    // Zero means no graph was set, so an empty bundle is saved and nothing is
                    // restored under this key later.
                    if (savedGraphId != 0) {
                        Bundle().apply { putInt("android-support-nav:fragment:graphId", savedGraphId) }
                    } else {
                        Bundle.EMPTY
                    }
                }
                val graphId = frag.graphId
                // The fragment's own graph id wins over the arguments; if both are zero the
                // controller is returned with no graph.
                if (graphId != 0) {
                    navController.setGraph(graphId)
                } else {
                    // Fall back to the graph passed in the fragment arguments
                    val arguments = frag.arguments
                    val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs =
                        arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        navController.setGraph(argumentsGraphId, startDestinationArgs)
                    }
                }
                navController
            }
            8 ->
                target as PreferencesFragment
            3 ->
                target as PatronsFragment
            19 -> {
                val holder = target as CounterHolder
                // Increments only while the count still equals the expected value: expected 3 and
                // count 3 gives 4, and a repeat call with count 4 does nothing.
                if (holder.expectedCount == holder.count.intValue) {
                    holder.count.intValue = holder.count.intValue + 1
                }
                Unit
            }
            12, 11 ->
                (target as LorriRixArgumentsLambda).invoke() as ViewModelStoreOwner
            5 -> {
                val dispatcher = target as ListenerDispatcher
                // Deliver pending changes again as long as new ones keep arriving
                do {
                    synchronized(dispatcher.slots) {
                        // The lock is reentrant, so an onChanged callback that triggers this
                        // branch on the same thread would re-enter; the flag makes that nested
                        // pass skip delivery.
                        if (!dispatcher.notifying) {
                            dispatcher.notifying = true
                            try {
                                dispatcher.slots.forEach { slot ->
                                    slot.pending.forEach { slot.onChanged(it) }
                                    // Clearing after delivery means each queued change is passed
                                    // to onChanged once.
                                    slot.pending.clear()
                                }
                            } finally {
                                dispatcher.notifying = false
                            }
                        }
                    }
                } while (ListenerDispatcher.drainChanges(dispatcher))
                Unit
            }
            2 -> {
                val holder = target as SavedValueHolder
                // A null value throws IllegalArgumentException before the resolver runs; otherwise
                // the resolver receives both the holder and its value.
                holder.resolver.resolve(holder, holder.value ?: throw IllegalArgumentException("Value should be initialized"))
            }
            15 -> {
                val navController = target as NavController
                NavInflater(navController.context, navController.navigatorProvider)
            }
            10 -> {
                val frag = target as ScanFragment
                // Returns the fragment's argument bundle, throwing when none was supplied.
                frag.arguments ?: throw IllegalStateException("Fragment $frag has null arguments")
            }
            20 ->
                (target as ValueSupplier).get()
            6 -> {
                val popup = target as PopupPositioner
                val coordinates = PopupPositioner.parentCoordinates(popup)
                // True only when the parent coordinates exist and are attached and the popup
                // content size is known.
                coordinates != null && coordinates.isAttached && popup.popupContentSize != null
            }
            21 ->
                Animations.of((target as ValueSource).read())
            7 ->
                (target as SolviRiaArgsProvider).invoke() as ViewModelStoreOwner
            23 -> {
                (target as ActionHolder).action.invoke()
                // Reports true unconditionally once the action has run.
                true
            }
            25 ->
                (target as FocusRequestingNode).requestFocus()
            24 -> {
                (target as OptionalActionHolder).action?.invoke()
                true
            }
            26 -> {
                val h = target as ScrollSizeSource
                val availableParentHeight = h.contentWidth.intValue
                val itemHeightLimit = h.containerWidth.intValue
                // Content 500, container 400 and spacing 16 give 516f when mode is not 1 or focus
                // is held; content 400 or less gives null.
                if (availableParentHeight > itemHeightLimit &&
                    (h.animationMode.value.mode != 1 || h.hasFocus.value == true)
                ) {
                    (h.contentWidth.intValue + h.spacingPx()).toFloat()
                } else {
                    null
                }
            }
            27 ->
                (target as StoredValue).current
            28 ->
                (target as ComputedValue).compute()
            else -> {
                // Each call reads the current density for the owner and replaces its behavior spec
                // with a path spec built from that density.
                val local = LocalInputs.density
                val owner = target as ComposeOwner
                val density = ComposeUtils.currentValueOf(owner, local) as ScreenDensity
                owner.behavior.spec = PathSpec(PathBuilder(density))
                Unit
            }
        }
    }
}
