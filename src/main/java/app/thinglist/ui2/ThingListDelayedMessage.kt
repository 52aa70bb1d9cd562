/*
 * Blanks defaultTagText, waits 500 ms, then applies TextUpdateLambda(message, 2), so the caller
 * stays suspended for the delay.
 */
package app.thinglist.ui2

import app.state.updateData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.delay

suspend fun showMessageDelayed(
  viewModel: ThingListViewModel,
  message: String
) {
  viewModel.uiState.updateData(null) { it.copy(defaultTagText = "") }
  delay(500)
  viewModel.uiState.updateData(null, TextUpdateLambda(message, 2))
}
