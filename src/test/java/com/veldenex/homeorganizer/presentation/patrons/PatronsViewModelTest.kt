package com.veldenex.homeorganizer.presentation.patrons

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.domain.SupportState
import app.drive.processPurchases
import app.patrons.PatronsUiState
import app.patrons.local.LocalSupportServer
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingClient
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import patrons.PatronQuestionData

/**
 * The support screen from the program's start: its content from a support-content server on this
 * machine, the tiers from the billing stand-in (unpaid until the test's own purchase).
 */
@RunWith(RobolectricTestRunner::class)
class PatronsViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()

    // The support-content server on this machine's loopback.
    private val server = LocalSupportServer("")

    @After
    fun stopServer() = server.close()

    // Serves [body] with [status] as the support content, starts the app and opens the support screen.
    private fun openSupport(status: Int, body: String): PatronsViewModel {
        // Body and status are set, and the app pointed here, before the start: the screen fetches
        // its content when it opens.
        server.body = body
        server.status = status
        server.pointAppHere()
        app.start()
        // The provider on the opened screen returns the view model that screen already uses.
        return ViewModelProvider(app.open(R.id.patronsFragment))[PatronsViewModel::class.java]
    }

    private fun awaitState(model: PatronsViewModel, done: (PatronsUiState) -> Boolean): PatronsUiState {
        compose.waitUntil(10_000) { app.idle(); done(model.uiStateFlow.value) }
        return model.uiStateFlow.value
    }

    private fun billing() = app.component.billingRepository.get()

    @Test
    fun showsTheFaqAndUnpaidTiersAndAcknowledgesTheTestsPurchase() {
        val model = openSupport(200, SUPPORT_INFO)
        val state = awaitState(model) { !it.loading && it.tiers.size == 3 }
        assertEquals("Support" to listOf("Coffee", "Lunch", "Dinner"), state.title to listOf(state.tier1Name, state.tier2Name, state.tier3Name))
        assertEquals(listOf(PatronQuestionData("q1", "Is it free?", "Yes.")), state.questions)
        // One distinct value: all three tiers are unpaid.
        assertEquals(listOf(SupportState.NOT_PURCHASED), state.tiers.map { it.state }.distinct())
        // A question opens on a tap and shows its answer.
        compose.onNodeWithText("Is it free?").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Yes.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("q1", model.uiStateFlow.value.expandedId)

        // The tier's card (its name and price) starts the store's flow; nobody pays in it, so the tier stays unpaid.
        compose.onNodeWithText("€1.99").assertExists()
        compose.onNodeWithText("Coffee").performClick()
        val client = billing().billingClient as StandInBillingClient
        // Exactly one store flow launched for the one tap.
        compose.waitUntil(5_000) { app.idle(); client.launchedFlows.size == 1 }
        assertEquals(SupportState.NOT_PURCHASED, model.uiStateFlow.value.tiers[0].state)

        // The test's own purchase reaches the app, which acknowledges it.
        client.completePurchase(PRODUCT + 1)
        // Product suffix 1 is the first tier: tier_1 maps to tiers[0].
        val paid = awaitState(model) { it.tiers[0].state == SupportState.ACKNOWLEDGED }
        // The other two tiers stay unpaid.
        assertEquals(listOf(SupportState.NOT_PURCHASED), paid.tiers.drop(1).map { it.state }.distinct())
    }

    @Test
    fun showsTheErrorWhenTheServerFails() {
        // A 500 status ends loading with the error flag and no questions.
        val state = awaitState(openSupport(500, "{}")) { !it.loading }
        assertTrue(state.error && state.questions.isEmpty())
    }

    @Test
    fun aPendingPurchaseWaitsUnacknowledged() {
        val model = openSupport(200, SUPPORT_INFO)
        awaitState(model) { it.tiers.size == 3 }
        // Raw purchase state 4 is pending: shown as such, and not acknowledged.
        val pending = Purchase("""{"productId":"${PRODUCT}2","purchaseState":4,"purchaseToken":"t2","acknowledged":false}""", "")
        // Handed straight to the purchase handling, as the store would report it.
        runBlocking { processPurchases(billing(), listOf(pending)) }
        // Suffix 2 is the second tier. The state is awaited until it leaves NOT_PURCHASED, then
        // checked to be PENDING.
        assertEquals(SupportState.PENDING, awaitState(model) { it.tiers[1].state != SupportState.NOT_PURCHASED }.tiers[1].state)
    }

    private companion object {
        /**
         * Product ids are this prefix plus the tier number, 1 to 3.
         */
        const val PRODUCT = "com.veldenex.homeorganizer.supporter.tier_"
        const val SUPPORT_INFO = """{"language":"en","title":"Support","tier1Name":"Coffee","tier2Name":"Lunch",
            "tier3Name":"Dinner","tierTitle":"Support the app",
            "questionAnswers":[{"id":"q1","question":"Is it free?","answer":"Yes."}]}"""
    }
}
