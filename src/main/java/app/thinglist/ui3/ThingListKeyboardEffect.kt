/*
 * Reads the keyboard request once from the current UI state, then shows or hides the software
 * keyboard to match it.
 */
package app.thinglist.ui3

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import com.veldenex.homeorganizer.core.presentation.UiState

suspend fun ThingListKeyboardEffect(focusController: SoftwareKeyboardController?, viewModel: ThingListViewModel, uiStateFlow: State<*>) {
    // The casts require value to be a UiState whose data is a non-null ThingListData; any other
    // value makes the cast throw.
    val showKeyboard = ((uiStateFlow.value as UiState<*>).data as ThingListData).showKeyboard
    if (showKeyboard == true) {
        focusController?.show()
    } else if (showKeyboard == false) {
        focusController?.hide()
    }
    // This runs on every path, including a null request or a null controller.
    viewModel.onKeyboardShown()
}
