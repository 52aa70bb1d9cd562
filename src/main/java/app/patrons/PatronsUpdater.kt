package app.patrons

import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel
import app.domain.SupportType
import kotlinx.coroutines.CoroutineScope

/** Runs the repository update of [model] for [source]. */
class UpdatePatronsUseCase(
    val model: PatronsViewModel,
    val source: SupportType,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the repository finishes its update from source.
        model.repository.update(source)
    }
}
