package app.drive

import J3.a_2
import J3.b_2
import app.domain.SupportState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

internal fun acknowledgePurchase(repository: BillingRepository, params: a_2, purchase: Purchase) {
    // Fails fast when no purchase token is present.
    if (params.q == null) throw IllegalArgumentException("Purchase token must be set")
    val acknowledgeParams = b_2()
    acknowledgeParams.q = params.q
    repository.billingClient.a(acknowledgeParams, repository.eventTracker)
    repository.products.update { list ->
        list.map { product ->
            if (product.sku == purchase.a().first()) product.withState(SupportState.ACKNOWLEDGED)
            else product
        }
    }
}
