/*
 * Runs one of several behaviours, chosen by an integer code, against a single stored target that
 * each branch casts to the type it expects. Some branches navigate or start coroutines and return
 * Unit. Others build and return a value: a serial descriptor, a hash, a ratio or a Compose state
 * holder. The code is fixed at construction, so an instance always takes the same branch, and a
 * target of the wrong type throws ClassCastException only when invoked.
 */
package app.patrons

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.actions.DispatchBuilderAction
import app.torratra.TorraTraUiState
import app.teltetia.lambdas.CloudCallbackLambda
import app.preferences.PreferenceViewModelCoroutine
import app.tags.compose.TagActionCoroutine
import app.tags.compose.TagSelectorLoadCoroutine
import app.ui2.QuotaUsage
import app.util.openUrl
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.fieldsconfiguration.FieldsConfigurationFragment
import com.veldenex.homeorganizer.presentation.patrons.PatronsFragment
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import com.veldenex.homeorganizer.presentation.scan.ScanFragment
import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl

// Several zero-argument actions in one class; [kind] picks the one that runs on [target].
class DispatchAction(val kind: Int, val target: Any?) : () -> Any {
    /**
     * The return type is Any because branches return unrelated types, so callers that need a value
     * cast it back. Any code not listed below falls to the final branch, which navigates from a
     * FieldsConfigurationFragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            openUrl(target as PatronsFragment, "https://patrons.example/links")
            Unit
        }
        1 -> {
            val fragment = target as PreferencesFragment
            val model = fragment.viewModel
            // The coroutine runs in viewModelScope on the model's ioDispatcher, so it is cancelled
            // when the view model is cleared.
            model.viewModelScope.launch(model.ioDispatcher, block = PreferenceViewModelCoroutine(model))
            Unit
        }
        2 -> {
            (target as ScanFragment).findNavController().popBackStack()
            Unit
        }
        3 -> {
            (target as LorriRixFragment).findNavController().popBackStack()
            Unit
        }
        4 -> {
            val serializer = target as PolymorphicSerializer<*>
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builder = DispatchBuilderAction(9, serializer)
            )
            // The built descriptor is wrapped with the serializer's baseClass, so the result
            // carries that class as its context.
            ContextDescriptor(descriptor, serializer.baseClass)
        }
        5 -> {
            val descriptor = target as SerialDescriptorImpl
            // The hash combines the descriptor with its type-parameter descriptors.
            descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
        }
        6 -> {
            val serializer = target as ObjectSerializer<*>
            buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                builder = DispatchBuilderAction(11, serializer)
            )
        }
        7 -> {
            // The nullable cast lets a missing usage through. A null usage or a total of 0 or less
            // returns 0 instead of dividing, so used 3 with total 4 gives 0.75, and any used value
            // with total 0 gives 0.
            val usage = target as QuotaUsage?
            if (usage == null || usage.total <= 0.0f) {
                0.0f
            } else {
                usage.used / usage.total
            }
        }
        8 -> (target as TorraTraUiState).loadingUploadProgress.toFloat()
        9 -> {
            (target as CloudCallbackLambda).invoke()
            Unit
        }
        // A null target yields 0.
        10 -> (target as Float?) ?: 0.0f
        11 -> mutableStateOf((target as Context).getString(2131951654))
        12 -> {
            (target as ScrollToPatronAction).invoke()
            Unit
        }
        13 -> {
            (target as DispatchAction).invoke()
            Unit
        }
        14 -> {
            val vm = target as TagSelectorViewModel
            // Blank search text does nothing. With no tag selected, a load coroutine starts.
            // Otherwise a tag action runs for the selected tag, and both run on the I/O
            // dispatcher.
            if (!(vm.uiStateFlow.value.searchText.isBlank())) {
                if (vm.uiStateFlow.value.selectedTag == null) {
                    val scope = vm.viewModelScope
                    val loadDispatcher1 = vm.ioDispatcher
                    scope.launch(loadDispatcher1, block = TagSelectorLoadCoroutine(vm))
                } else {
                    // The state is read again into a local, so the null check covers the exact tag
                    // that is passed on.
                    val selectedTag = vm.uiStateFlow.value.selectedTag
                    if (selectedTag != null) {
                        val scope2 = vm.viewModelScope
                        val loadDispatcher2 = vm.ioDispatcher
                        scope2.launch(loadDispatcher2, block = TagActionCoroutine(vm, selectedTag))
                    }
                }
            }
            Unit
        }

        else -> (target as FieldsConfigurationFragment).findNavController().navigate(ActionOnlyNavDirections(2131296339))
    }
}
