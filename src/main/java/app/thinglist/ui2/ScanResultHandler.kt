/*
 * Looks up things by a scanned QR code and acts on the result: a single match reloads the list
 * around that thing, while no match or several open the search bar with the code as the query. A
 * failed lookup posts a QrSearchError message, and loading is switched off after either outcome.
 */
package app.thinglist.ui2

import app.state.addMessage
import app.state.setLoading
import app.state.updateData
import app.messages.QrSearchError
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ScanResultHandler(
    private val model: ThingListViewModel,
    private val qrCode: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        withContext(model.scope) {
            model.thingsRepository.findByQrCode(qrCode)
        }

        .onSuccess { items ->
            // A single match opens that thing; otherwise the code becomes the search query.
            if (items.size == 1) {
                // Reloads the list around the matched thing, passing its parent and storage flag
                // along.
                model.restartLoading(items.first().id, items.first().parentId, items.first().isStorage)
            } else {
                // An empty result also lands here, so a code with no match still shows up as an
                // active search.
                model.uiState.updateData(null) { it.copy(isSearchbarActive = true) }
                model.searchQuery.update { qrCode }
            }
        }
        .onFailure {
            model.uiState.addMessage(QrSearchError, false)
        }
        // Runs after success and failure alike, so loading ends whichever way the lookup went.
        model.uiState.setLoading(false)
    }
}
