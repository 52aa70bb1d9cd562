package app.lorririx

/**
 * What the form's fields report to [com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel.onEvent],
 * or, for the camera and the picker, to the screen that owns the launchers.
 */
sealed interface LorriRixEvent : ScreenEvent {
    /** The scan button of the barcode field; [cameraPermissionDenied] once the camera was refused. */
    data class OnScanBarcodeClick(val cameraPermissionDenied: Boolean) : LorriRixEvent

    /**
     * Handled by the screen, which owns the camera launcher.
     */
    data object OnTakePictureClick : LorriRixEvent

    /**
     * Handled by the screen, which owns the picker launcher.
     */
    data object OnPickImageClick : LorriRixEvent

    data object OnRemoveImageClick : LorriRixEvent

    data class OnNameChange(val param: LorriRixUIEventParam.OnParamString) : LorriRixEvent

    data class OnBarcodeChange(val param: LorriRixUIEventParam.OnParamString) : LorriRixEvent

    /** The storage check box: switches between a thing and a storage space. */
    data object OnToggleStorageOptions : LorriRixEvent
}

/**
 * The value an edit event carries.
 */
sealed interface LorriRixUIEventParam {
    /**
     * The field's text as it now stands.
     */
    data class OnParamString(val value: String) : LorriRixUIEventParam
}

/**
 * Opens the barcode scanner for the form; its code comes back as the `TAG_BARCODE` result.
 */
fun interface LorriRixScanner {
    /**
     * Gets the form's view model, the one that receives the scanned code.
     */
    fun startScan(viewModel: com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel)
}

/**
 * What the form asks of the screen that holds it: [onThingSaved] after each save (with the state's
 * [LorriRixUiState.savedThing]), and [onClose].
 */
class LorriRixActions(
    val onThingSaved: (Boolean) -> Unit,
    val onClose: () -> Unit,
)
