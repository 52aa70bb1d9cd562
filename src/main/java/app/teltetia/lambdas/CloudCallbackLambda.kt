/*
 * Dispatches one-argument callbacks by caseIndex, reading the captured owner and the argument p1
 * as the types each case needs through requireOwnerAs and requireInputAs. Some cases return an
 * edited copy of a state object (PreferenceData, ThingListData, ImportExportData) with one or more
 * fields set from the owner. Other cases perform side effects and return Unit: showing a toast,
 * posting a scan result, adding elements to a serializer descriptor, launching view model work, or
 * forwarding to another callback. The owner is fixed when the instance is built, so each instance
 * serves one case with one captured value.
 */
package app.teltetia.lambdas

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import core.bitset.GrowableBitSet
import app.domain.AuthState
import app.domain.LoggedIn
import app.ui2.AddItemType
import app.thinglist.ui2.ViewMode
import app.thinglist.ui3.QrOrigin
import app.tags.compose.SheetActionLambda
import app.ui3.EventCallbackInvoker
import app.barcode.BarcodeResult
import app.logging.Logger2
import app.util.FragmentResults
import app.util.ToastHelper
import app.exception.PolymorphicSerializerHolder
import app.ui.compose2.FieldsConfigState
import app.ui.compose2.FieldsConfigToggleRunner
import patrons.PatronsViewModelCallback
import app.patrons.PatronItem
import app.util.bundleOf
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import com.veldenex.homeorganizer.presentation.importexport.ImportExportData
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment
import com.veldenex.homeorganizer.presentation.preferences.PreferenceData
import com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel
import com.veldenex.homeorganizer.presentation.scan.ScanFragment
import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * The type owner must have depends on caseIndex, for example a ScanFragment for case 2, a
 * ThingItem for case 3 or a BackupOperation for the fallback.
 */
class CloudCallbackLambda(val caseIndex: Int, val owner: Any?) : (Any?) -> Any
{
    override fun invoke(p1: Any?): Any = when (caseIndex)
    {
        0 -> {
            ToastHelper.show(requireOwnerAs<TelteTiaFragment>(owner), requireInputAs<String>(p1))
            Unit
        }
        // The view model owner is fetched but not otherwise used. The result is the input
        // preferences with version replaced by a fixed string.
        1 -> requireOwnerAs<PreferenceViewModel>(owner).let {
            requireInputAs<PreferenceData>(p1).copy(
                version = "1.8.4"
            )
        }
        // Only the first barcode's text is used. If the list is empty or that text is null, no
        // result is set and the screen does not navigate.
        2 -> requireOwnerAs<ScanFragment>(owner).let { fragment ->
            requireInputAs<List<BarcodeResult>>(p1).firstOrNull()?.content?.text()?.let { value ->
                FragmentResults.setResult(fragment, "TAG_BARCODE", bundleOf(
                    fragment.args.barcodeKey to value)
                )
                Logger2.printer.debug("hola")
                Logger2.printer.info("Barcode detected: $value")
                // Leaves the scan screen only after the result has been stored under the barcode
                // key taken from the fragment's arguments.
                fragment.findNavController().navigateUp()
            }
            Unit
        }
        // Puts the list into editing mode for the owner item. Items that are visually storage
        // preselect the Storage add type; all others preselect Thing.
        3 -> requireOwnerAs<ThingItem>(owner).let { item ->
            requireInputAs<ThingListData>(p1).copy(
                thingToEdit = item,
                lastTypeSelected = if (item.visuallyStorage) AddItemType.Storage else AddItemType.Thing,
                editingModeActive = true
            )
        }
        // Builds the path from the owner's list, passing true as the third argument only for the
        // last entry. For three entries, indices 0, 1 and 2 give false, false, true. An entry
        // whose PathItem construction throws is dropped without shifting the flags, because the
        // index comes from the original list.
        4 -> requireOwnerAs<List<ThingDomain>>(owner).let { list ->
            list.mapIndexedNotNull { index: Int, domain ->
                try {
                    PathItem(domain.id, domain.name, index == list.size - 1)
                } catch (e: Exception) {
                    null
                }
            }
        }.let { pathItems ->
            requireInputAs<ThingListData>(p1).copy(thingsPath = pathItems)
        }
        // Cases 5 to 8 each copy the list state with a single field set from the owner.
        5 -> requireInputAs<ThingListData>(p1).copy(
            qrOrigin = requireOwnerAs<QrOrigin>(owner)
        )
        6 -> requireInputAs<ThingListData>(p1).copy(
            drawerState = requireOwnerAs<Uri>(owner)
        )
        7 -> requireInputAs<ThingListData>(p1).copy(
            viewMode = requireOwnerAs<ViewMode>(owner)
        )
        // Only a LoggedIn auth state supplies a picture URL. Any other state, or missing info,
        // sets pictureUrl to null.
        8 -> requireInputAs<ThingListData>(p1).copy(
            pictureUrl = (requireOwnerAs<AuthState>(owner) as? LoggedIn)?.info?.pictureUrl
        )
        9 -> {
            // Adds two elements to the descriptor being built: a string type, and an open
            // polymorphic value whose serial name embeds the base class name.
            requireInputAs<ClassSerialDescriptorBuilder>(p1).also { ser ->
                requireOwnerAs<PolymorphicSerializerHolder>(owner).also { holder ->
                    ser.element("type", String.serializer().descriptor)
                    ser.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${holder.base.name}>", PolymorphicKind.OPEN))
                }
            }
            Unit
        }
        // Formats one element as "name: serialName", using p1 as the index for both lookups. An
        // index outside the element range throws.
        10 -> requireOwnerAs<DescriptorHolder>(owner).let { desc ->
            "${desc.elementNames[requireInputAs<Int>(p1)]}: ${desc.elementDescriptors[requireInputAs<Int>(p1)].serialName}"
        }
        11 -> {
            requireInputAs<ClassSerialDescriptorBuilder>(p1).also {
                requireOwnerAs<ObjectSerializerHolder>(owner)
            }
            Unit
        }
        12 -> requireOwnerAs<SealedClassDescriptorHolder>(owner).let { holder ->
            "${holder.elementNames[requireInputAs<Int>(p1)]}: ${holder.getElementDescriptor(requireInputAs<Int>(p1)).serialName}"
        }
        13 -> {
            // Declares the elements in the order first, second, third, each with the descriptor of
            // its component serializer.
            requireInputAs<ClassSerialDescriptorBuilder>(p1).also { ser ->
                requireOwnerAs<TripleSerializerHolder<*, *, *>>(owner).also { holder ->
                    ser.element("first", holder.firstSerializer.descriptor)
                    ser.element("second", holder.secondSerializer.descriptor)
                    ser.element("third", holder.thirdSerializer.descriptor)
                }
            }
            Unit
        }
        14 -> requireOwnerAs<FieldsConfigurationViewModel>(owner).let { vm ->
            val inputState = requireInputAs<FieldsConfigState>(p1)
            // The toggle runs on the view model's dispatcher inside viewModelScope. The callback
            // therefore returns before the toggle finishes, and the work is cancelled if the view
            // model is cleared.
            vm.viewModelScope.launch(vm.dispatcher) {
                vm.dispatch(FieldsConfigToggleRunner(inputState, vm))
            }
            Unit
        }
        15 -> requireOwnerAs<TorraTraViewModel>(owner).let { vm ->
            val input = requireInputAs<String>(p1)
            // Keeps at most the first 250 characters, so a 300-character paste stores 250.
            vm.uiState.update { it.copy(password = input.take(250)) }
        }
        // Forwards the string to the captured callback and discards that callback's result.
        16 -> requireOwnerAs<CloudCallbackLambda>(owner).let { vm ->
            vm(requireInputAs<String>(p1))
            Unit
        }
        17 -> requireOwnerAs<PatronsViewModelCallback>(owner).let { vm ->
            vm(requireInputAs<PatronItem>(p1))
            Unit
        }
        // An empty scan list is only logged. A non-empty list goes to the invoker held in the bit
        // set's payload, and the cast throws if the payload is not an EventCallbackInvoker.
        18 -> requireOwnerAs<GrowableBitSet>(owner).let { holder ->
            val barcodeList = requireInputAs<List<BarcodeResult>>(p1)
            if(barcodeList.isNotEmpty()) (holder.payload as EventCallbackInvoker).invoke(barcodeList) else Log.d("TAG", "analyze: No barcode Scanned")
            Unit
        }
        // Runs the captured sheet action and ignores its result.
        19 -> requireOwnerAs<SheetActionLambda>(owner).let { vm ->
            vm.invoke()
            Unit
        }
        else -> requireOwnerAs<BackupOperation>(owner).let { operation ->
            requireInputAs<ImportExportData>(p1).copy(currentOperation = operation)
        }
    }
}
