package app.drive

import app.preferences.UserPreferences
import app.review.ReviewService
import app.scope.AppScope
import app.settings.SettingsFlow
import java.util.concurrent.CancellationException

class AppContext(
    val reviewManager: ReviewService,
    val thingRepository: StorageRepository,
    val userPreferences: UserPreferences,
    val scope: AppScope
) {
    val settingsFlow: SettingsFlow = userPreferences.settings

    /**
     * Wraps preference updates in a Result; cancellation is logged and rethrown so coroutine
     * cancellation still propagates, other exceptions become a failure.
     */
    suspend fun refreshPreferences(): Result<Unit> {
        return try {
            userPreferences.updatePreferences()
            Result.success(Unit)
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }
    }
}
