package app.drive

import app.preferences.PageSizeLabelFactory
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CoroutineDispatcher
import app.settings.SettingsFlows
import java.util.concurrent.CancellationException
import timber.log.Timber
import com.google.android.play.core.review.ReviewInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The app's messages to the user outside the screens' own content (the callers also name it
 * AppCommunicationsRepository): the "new" badge of the fields entry in the list's menu, and the
 * in-app review, asked for once the list has grown. Its work runs on [scope], the IO dispatcher.
 */
class AppContext(
    val reviewManager: ReviewManager,
    val thingRepository: StorageRepository,
    val userPreferences: PageSizeLabelFactory,
    val scope: CoroutineDispatcher
) {
    val settingsFlow: SettingsFlows = userPreferences.flows

    /** The number on the badge of the list menu's fields entry: 1 while the new fields are unseen. */
    val currentBagAmountFlow: Flow<Int> = userPreferences.showNewFieldsBadge.map { if (it) 1 else 0 }

    /** The in-app review, once Play has prepared it; a screen shows it with launchReviewFlow. */
    val reviewInfo = MutableStateFlow<ReviewInfo?>(null)

    private val appScope = CoroutineScope(SupervisorJob() + scope)

    private var communications: Job? = null

    /**
     * Starts, once, watching the number of things: past 50, every tenth one asks Play for the
     * in-app review (CounterRetryContinuation).
     */
    fun loadCommunications() {
        if (communications != null) return
        communications = appScope.launch {
            val counter = Ref.IntRef()
            // True while no review request is running.
            val ready = Ref.BooleanRef().apply { element = true }
            val check = CounterRetryContinuation(counter, ready, this@AppContext)
            thingRepository.observeStorageCounts()
                .map { it.storageSpacesCount + it.objectsCount }
                .distinctUntilChanged()
                .collect { count ->
                    counter.element = count
                    check.run(count)
                }
        }
    }

    /** Asks Play for the in-app review and keeps it in [reviewInfo]. */
    suspend fun requestReview() {
        reviewInfo.value = reviewManager.requestReviewFlow().await()
    }

    /**
     * Wraps preference updates in a Result; cancellation is logged and rethrown so coroutine
     * cancellation still propagates, other exceptions become a failure.
     */
    suspend fun refreshPreferences(): Result<Unit> {
        return try {
            userPreferences.resetNewFields()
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
