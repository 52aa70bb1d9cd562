/*
 * Keeps a list of support tiers in a StateFlow, filling it from the billing client's product query
 * and then setting each entry's purchase state from purchase queries or purchase updates. The
 * client is connected in init, and a successful setup launches refresh on the given scope.
 * queryProductDetails must run before launchPurchaseFlow, because the latter looks up the cached
 * product list by the tier's ordinal. Launching a purchase does not call the billing client: it
 * builds the request and publishes it on purchaseResult for a collector to act on.
 */
package app.drive

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.SupportOption
import app.domain.SupportState
import app.domain.SupportType
import app.trace.Logger2

class BillingRepository(
    billingBuilder: BillingClient.Builder,
    private val scope: CoroutineScope
) {

    private val productIds = listOf(
        "com.veldenex.homeorganizer.supporter.tier_1",
        "com.veldenex.homeorganizer.supporter.tier_2",
        "com.veldenex.homeorganizer.supporter.tier_3"
    )

    // Play Billing is not rebuilt here: its stand-in (stubs/) answers in the built client's place.
    @JvmField val billingClient: BillingClient = StandInBillingClient(PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                // The listener does not suspend, so handling moves into a coroutine on scope; only
                // an OK response with a non-null list gets here, and any other response code, such
                // as a user cancelling, is dropped.
                scope.launch {
                    processPurchases(this@BillingRepository, purchases)
                }
            }
        })

    /**
     * One entry per queried product, each starting as NOT_PURCHASED until purchase data replaces
     * its state; every write goes through update, which swaps in a whole new list.
     */
    val products = MutableStateFlow<List<SupportOption>>(emptyList())

    /**
     * Null until launchPurchaseFlow succeeds; after that it holds the last built request, which
     * callers read through the read-only purchaseResultFlow.
     */
    @JvmField val purchaseResult = MutableStateFlow<BillingFlowParams?>(null)
    val purchaseResultFlow: StateFlow<BillingFlowParams?> = purchaseResult.asStateFlow()

    /**
     * Same order as the query result, so position i lines up with SupportType.entries[i] in both
     * products and launchPurchaseFlow.
     */
    private var productDetails = emptyList<ProductDetails>()

    // The acknowledgement's result is not read; the product is marked acknowledged right away.
    val eventTracker = AcknowledgePurchaseResponseListener { }

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any other setup code leaves products empty, since nothing else here starts a
                // refresh.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    scope.launch { refresh(this@BillingRepository) }
                }
            }

            // Without the store's service the products stay as they are until the next refresh.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Queries the tiers' products, then the purchases made of them. */
    suspend fun observeBillingState() = refresh(this)

    suspend fun queryProductDetails() {
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // Turns the callback into a suspend call: the callback completes the deferred, and await
        // suspends until that happens.
        val deferredResult = CompletableDeferred<ProductDetailsResult>()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            deferredResult.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        val productDetailsResult = deferredResult.await()
        productDetails = productDetailsResult.productDetailsList!!

        // currentProducts is ignored and the list is rebuilt from the new result, so any purchase
        // state set earlier goes back to NOT_PURCHASED; purchase states have to be applied after
        // this call.
        products.update { currentProducts ->
            // Support tiers follow the position of each product in the result
            productDetails.mapIndexed { index, details ->
                SupportOption(
                    title = details.title,
                    price = details.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                    sku = details.productId,
                    type = SupportType.entries[index],
                    state = SupportState.NOT_PURCHASED
                )
            }
        }
    }

    fun launchPurchaseFlow(
        supportType: SupportType
    ): Result<Unit> {
        return try {
            // For example, the tier with ordinal 2 picks productDetails[2]; if products have not
            // been queried yet, the list is empty, getOrNull gives null, and the thrown exception
            // comes back as a failure Result.
            val index = supportType.ordinal
            val productDetails = this.productDetails.getOrNull(index) ?: throw NullPointerException("")
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        productDetailsParams
                    )
                )
                .build()

            // Collectors of purchaseResultFlow receive the new request from here.
            purchaseResult.update { params }

            Result.success(Unit)
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }

    /**
     * A purchased but unacknowledged purchase maps to PURCHASED, an acknowledged one to
     * ACKNOWLEDGED, and a pending one to PENDING; any other state leaves the entry unchanged.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                updateProductState(purchase, SupportState.PURCHASED)
            } else {
                updateProductState(purchase, SupportState.ACKNOWLEDGED)
            }
        } else if (purchase.purchaseState == PurchaseState.PENDING) {
            updateProductState(purchase, SupportState.PENDING)
        }
    }

    fun updateProductState(purchase: Purchase, state: SupportState) {
        products.update { currentProducts ->
            currentProducts.map { product ->
                if (product.sku == purchase.products.firstOrNull()) {
                    product.copy(state = state)
                } else {
                    product
                }
            }
        }
    }

    suspend fun refreshPurchases() {
        val purchasesDeferred = CompletableDeferred<PurchasesResult>()
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
        ) { billingResult, purchases ->
            purchasesDeferred.complete(PurchasesResult(billingResult, purchases))
        }

        val result = purchasesDeferred.await()

        // Each purchase applies its own update, and one whose first product is not in the list
        // changes nothing. Unlike handlePurchase, isAcknowledged is checked before the purchase
        // state, so an acknowledged purchase maps to ACKNOWLEDGED whatever its state.
        result.purchasesList.forEach { purchase ->
            products.update { currentProducts ->
                currentProducts.map { product ->
                    if (product.sku == purchase.products.firstOrNull()) {
                        when {
                            purchase.isAcknowledged -> product.copy(state = SupportState.ACKNOWLEDGED)

                            purchase.purchaseState == PurchaseState.PURCHASED ->
                                product.copy(state = SupportState.PURCHASED)

                            purchase.purchaseState == PurchaseState.PENDING ->
                                product.copy(state = SupportState.PENDING)

                            else -> product
                        }
                    } else {
                        product
                    }
                }
            }
        }
    }
}
