/*
 * Handles fragment results by kind. Kind 0 passes scanned barcode strings to the list view model
 * or to the lorriRix view model, and kind 1 clears showAdvanceAddEditThing. Any other kind
 * forwards the TAG_SCAN value on a LorriRixFragment. requestKey is never read, so which results
 * arrive here depends only on how the listener is registered.
 */
package app.thinglist.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.state.updateData
import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment

// kind selects which fragment result is handled
class ThingListResultListener(
  private val fragment: Fragment,
  private val kind: Int
) : (String, Bundle) -> Unit {
  override fun invoke(
    requestKey: String,
    result: Bundle
  ) {
    when (kind) {
      0 -> {
        // The cast throws if a kind 0 or kind 1 listener is built with a fragment of another type.
        val listFragment = fragment as ThingListFragment
        // Both keys are checked independently, so a bundle that holds both updates both view
        // models.
        val barcodeListKey = result.getString("TAG_BARCODE_LIST")
        if (barcodeListKey != null) {
          listFragment.viewModel.onQrCodeScanned(barcodeListKey)
        }
        val barcodeAddAdvancedKey = result.getString("TAG_BARCODE_ADD_ADVANCED")
        if (barcodeAddAdvancedKey != null) {
          listFragment.lorriRixViewModelProvider.value.setBarcode(barcodeAddAdvancedKey)
        }
      }

      1 -> {
        val listFragment = fragment as ThingListFragment
        val viewModel = listFragment.viewModel
        viewModel.uiState.updateData(null) { it.copy(showAdvanceAddEditThing = false) }
      }

      else -> {
        // Every kind other than 0 and 1 expects a LorriRixFragment.
        val entryFragment = fragment as LorriRixFragment
        val scanKey = result.getString("TAG_SCAN")
        if (scanKey != null) {
          entryFragment.lorriRixViewModelProvider.value.setBarcode(scanKey)
        }
      }
    }
  }
}
