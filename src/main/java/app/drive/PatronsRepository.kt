package app.drive

import app.api.RemoteApi
import app.domain.PatronQuestionAnswer
import app.domain.SupportInformation
import app.domain.SupportType
import com.veldenex.homeorganizer.data.model.remote.SupportInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * The support screen's content (the remote content): the questions and answers and the supporter
 * tiers' names fetched through [remoteApi], joined with the tiers' prices and purchase states from
 * [billingRepository].
 */
class PatronsRepository(
    private val remoteApi: RemoteApi,
    private val billingRepository: BillingRepository,
) {

    // The last content fetched; null until a fetch succeeds.
    private val supportInfo = MutableStateFlow<SupportInfoResponse?>(null)

    /**
     * Emits once content has been fetched, and again when it is fetched anew or a tier's price or
     * purchase state changes.
     */
    val donators: Flow<SupportInformation> =
        combine(supportInfo.filterNotNull(), billingRepository.products) { info, tiers ->
            SupportInformation(
                title = info.title,
                tier1Name = info.tier1Name,
                tier2Name = info.tier2Name,
                tier3Name = info.tier3Name,
                tierTitle = info.tierTitle,
                questionAnswers = info.questionAnswers.map { PatronQuestionAnswer(it.id, it.question, it.answer) },
                supportTiers = tiers,
            )
        }

    /** Fetches the content; throws when the server can't be reached or answers with an error. */
    suspend fun updatePatrons() {
        // A failed call throws before the assignment, so the last content stays. A new value makes
        // donators emit again, with the current tier prices and states.
        supportInfo.value = remoteApi.getSupportInfo()
    }

    /** Starts buying the tier of [type]; fails when billing has no product for it. */
    fun update(type: SupportType): Result<Unit> = billingRepository.launchPurchaseFlow(type)
}
