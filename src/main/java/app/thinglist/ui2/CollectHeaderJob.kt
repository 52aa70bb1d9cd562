/*
 * Turns every login-state emission into a translated snackbar message. A LoggedIn state gives the
 * success label and any other state gives the failure label. The mapping is not deduplicated, so
 * two different non-LoggedIn states in a row each show the failure text.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.domain.LoggedIn
import com.veldenex.homeorganizer.R.string as MessageIds

internal suspend fun ThingListViewModel.collectHeader() {
    driveRepository.loginState.map { it is LoggedIn }.collectLatest { signInOk ->
        val message = when (signInOk) {
            true -> localizerRepository.getTranslation(MessageIds.login_successful_label)
            false -> localizerRepository.getTranslation(MessageIds.login_failed_label)
        }

        sendEvent(SnackbarEvent(message))
    }
}
