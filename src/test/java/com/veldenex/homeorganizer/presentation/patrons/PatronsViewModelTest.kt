package com.veldenex.homeorganizer.presentation.patrons

import androidx.test.core.app.ApplicationProvider
import app.api.RemoteApi
import app.domain.SupportOption
import app.domain.SupportState
import app.domain.SupportType
import app.drive.BillingRepository
import app.drive.PatronsRepository
import app.drive.processPurchases
import app.patrons.PatronsUiState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import patrons.PatronQuestionData
import patrons.PatronsViewModelCallback
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The support screen: its content from a local stand-in of the support-content server, the
 * tiers from the real billing library (unavailable without the Play Store), and purchase updates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PatronsViewModelTest {

    // The support-content server on this machine's loopback, on a free port.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val billing = BillingRepository(
        BillingClient.newBuilder(ApplicationProvider.getApplicationContext()), CoroutineScope(Dispatchers.Unconfined)
    )

    @After
    fun stopServer() = server.stop(0)

    // Serves [body] with [status] at the API's path and builds the objects as the component does.
    private fun viewModel(status: Int, body: String): PatronsViewModel {
        server.createContext("/support_info.json") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://${server.address.hostString}:${server.address.port}/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(RemoteApi::class.java)
        return PatronsViewModel(Dispatchers.Unconfined, Dispatchers.IO, PatronsRepository(api, billing))
    }

    private fun loaded(model: PatronsViewModel): PatronsUiState = runBlocking {
        withTimeout(10_000) { model.uiStateFlow.first { !it.loading } }
    }

    @Test
    fun showsTheFaqAndTierNamesAndLeavesATierUnpaidWithoutBilling() = runBlocking {
        val model = viewModel(200, SUPPORT_INFO)
        val state = loaded(model)
        assertEquals("Support", state.title)
        assertEquals(listOf("Coffee", "Lunch", "Dinner"), listOf(state.tier1Name, state.tier2Name, state.tier3Name))
        val question = PatronQuestionData("q1", "Is it free?", "Yes.")
        assertEquals(listOf(question), state.questions)
        // Without the Play Store the billing library has no products, so no tier can be bought.
        assertEquals(emptyList<SupportOption>(), state.tiers)
        model.purchase(SupportType.FIRST)
        assertNull(billing.purchaseResult.value)

        // A question opens on its first tap and closes on the second.
        val toggle = PatronsViewModelCallback(model, 0)
        toggle(question)
        assertEquals("q1", model.uiStateFlow.value.expandedId)
        toggle(question)
        assertNull(model.uiStateFlow.value.expandedId)
    }

    @Test
    fun showsTheErrorWhenTheContentCannotBeLoaded() {
        val state = loaded(viewModel(500, "{}"))
        assertTrue(state.error)
        assertTrue(state.questions.isEmpty())
    }

    @Test
    fun aPendingPurchaseWaitsAndAPaidOneIsAcknowledged() = runBlocking {
        fun tier(n: Int) = SupportOption(PRODUCT + n, "€$n", "Tier $n", SupportType.entries[n - 1], SupportState.NOT_PURCHASED)
        billing.products.value = listOf(tier(1), tier(2))
        // Raw purchase state 4 is pending; 0 is paid.
        fun purchase(n: Int, state: Int) = Purchase(
            """{"productId":"$PRODUCT$n","purchaseState":$state,"purchaseToken":"token$n","acknowledged":false}""", ""
        )
        processPurchases(billing, listOf(purchase(1, 4), purchase(2, 0)))
        assertEquals(listOf(SupportState.PENDING, SupportState.ACKNOWLEDGED), billing.products.value.map { it.state })
    }

    private companion object {
        const val PRODUCT = "com.veldenex.homeorganizer.supporter.tier_"
        const val SUPPORT_INFO = """{"language":"en","title":"Support","tier1Name":"Coffee","tier2Name":"Lunch",
            "tier3Name":"Dinner","tierTitle":"Support the app",
            "questionAnswers":[{"id":"q1","question":"Is it free?","answer":"Yes."}]}"""
    }
}
