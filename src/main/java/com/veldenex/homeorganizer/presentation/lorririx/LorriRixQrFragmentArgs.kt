package com.veldenex.homeorganizer.presentation.lorririx

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The scanner's argument when the form opens it (`action_lorriRix_to_qrScan`): the key under which
 * the scanner puts the code into its `TAG_BARCODE` result.
 */
data class LorriRixQrFragmentArgs(
    val requestKey: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("barcode_key", requestKey)
        return result
    }
}
