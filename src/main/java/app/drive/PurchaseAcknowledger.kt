package app.drive

import app.domain.SupportState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

internal fun acknowledgePurchase(repository: BillingRepository, params: AcknowledgePurchaseParams.Builder, purchase: Purchase) {
    // Fails fast when no purchase token is present: build() throws "Purchase token must be set".
    val acknowledgeParams = params.build()
    repository.billingClient.acknowledgePurchase(acknowledgeParams, repository.eventTracker)
    repository.products.update { list ->
        list.map { product ->
            if (product.sku == purchase.products.first()) product.withState(SupportState.ACKNOWLEDGED)
            else product
        }
    }
}
