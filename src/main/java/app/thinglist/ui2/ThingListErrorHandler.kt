/*
 * Passes any throwable it receives, unchanged, to the view model's error handling.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

class ThingListErrorHandler(
    private val viewModel: ThingListViewModel
) {
    suspend fun invoke(throwable: Throwable) {
        viewModel.handleError(throwable)
    }
}
