package app.drive

import app.preferences.PageSizeLabelFactory
import app.review.ReviewService
import app.scope.AppScope
import app.settings.SettingsFlows
import java.util.concurrent.CancellationException
import timber.log.Timber

class AppContext(
    val reviewManager: ReviewService,
    val thingRepository: StorageRepository,
    val userPreferences: PageSizeLabelFactory,
    val scope: AppScope
) {
    val settingsFlow: SettingsFlows = userPreferences.flows

    /**
     * Wraps preference updates in a Result; cancellation is logged and rethrown so coroutine
     * cancellation still propagates, other exceptions become a failure.
     */
    suspend fun refreshPreferences(): Result<Unit> {
        return try {
            userPreferences.updatePreferences()
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
}
