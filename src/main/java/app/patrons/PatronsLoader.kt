/*
 * Forwards each donator list from the model's repository into the model as a SetDonators mutation.
 */
package app.patrons

import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the donators from the repository of [model]. */
class LoadPatronsUseCase(
    val model: PatronsViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of an older list once a newer one arrives, and it
        // suspends until the donators flow completes.
        model.repository.donators.collectLatest { donators ->
            model.sendMutationEvent(PatronsMutation.SetDonators(donators))
        }
    }
}
