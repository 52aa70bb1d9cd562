/*
 * Dispatches on signature. With 0, data is a save-type position and SaveThingAction is launched on
 * the main dispatcher. With 1, data is a list of ML Kit barcodes. Any other signature takes data
 * as an image Uri. Every branch casts data, so an argument of the wrong type throws.
 */
package app.lorririx

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.launch

internal class LorriRixCallback(
    private val viewModel: LorriRixViewModel,
    private val signature: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (signature) {
            0 -> {
                val saveType = data as Int
                viewModel.viewModelScope.launch(
                    viewModel.mainDispatcher,
                    block = SaveThingAction(viewModel, saveType)
                )
            }

            1 -> {
                // An empty list or a barcode with no rawValue changes nothing, and that includes
                // the loading flag.
                val barcode = (data as List<*>).firstOrNull() as Barcode?
                val barcodeValue = barcode?.rawValue
                if (barcodeValue != null) {
                    viewModel.setBarcode(barcodeValue)
                    viewModel.setLoading(false)
                }
            }

            else -> {
                val uri = data as Uri?
                if (uri != null) viewModel.setImageUri(uri)
            }
        }
    }
}
