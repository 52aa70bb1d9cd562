/*
 * Forwards each alternate-source option id to sendToggleEvent; a newer id cancels any send still
 * running.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.drive.alternateSource
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ThingListViewModel.collectAlternateSource() {
    appCommunicationsRepository.alternateSource.collectLatest { optionId ->
        sendToggleEvent(optionId)
    }
}
