package app.ui.cloudlambdas

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * The drag handle at the top of the cloud screen's bottom sheets, the parameterless composable
 * that ImportExportStyles shares.
 */
object CloudSheetContent : @Composable () -> Unit {
    /**
     * The opt-in is needed for the experimental bottom sheet API of material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        BottomSheetDefaults.DragHandle()
    }
}
