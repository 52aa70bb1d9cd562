/*
 * Reads the required "barcode_key" string out of a navigation Bundle into a ScanFragmentArgs. It
 * throws IllegalArgumentException when the key is absent or holds null.
 */
package app.scan

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanFragmentArgs(val barcodeKey: String) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from the
      // bundle.
      bundle.classLoader = ScanFragmentArgs::class.java.classLoader
      val __barcodeKey : String?
      if (bundle.containsKey("barcode_key")) {
        __barcodeKey = bundle.getString("barcode_key")
        if (__barcodeKey == null) {
          throw IllegalArgumentException("Argument \"barcode_key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcode_key\" is missing and does not have an android:defaultValue")
      }
      return ScanFragmentArgs(__barcodeKey)
    }
  }
}
