package com.veldenex.homeorganizer.presentation.lorririx

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldenex.homeorganizer.R

/**
 * The form's own navigation actions, as Safe Args names them.
 */
class LorriRixFragmentDirections private constructor() {
    /**
     * The constructor is private, so the actions are reached only through these functions.
     */
    companion object {
        /** To the scanner, for a code while a tag is being edited; the scanner's key stays the default. */
        fun actionLorriRixToTagQrCode(): NavDirections = ActionOnlyNavDirections(R.id.action_lorriRix_to_tagQrCode)
    }
}
