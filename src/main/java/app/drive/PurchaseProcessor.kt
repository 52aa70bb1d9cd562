/*
 * Sets each purchase's product state in the repository from its raw JSON. Purchases that are not
 * pending and not yet acknowledged are then acknowledged on the IO dispatcher. A null list does
 * nothing.
 */
package app.drive

import app.domain.SupportState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun processPurchases(repository: BillingRepository, purchases: List<Purchase>?) {
    if (purchases == null) return
    for (purchase in purchases) {
        val json = JSONObject(purchase.originalJson)
        // A missing purchaseState defaults to 1, so the product becomes PURCHASED. Only 4 gives
        // PENDING.
        val state = if (json.optInt("purchaseState", 1) == 4) {
            SupportState.PENDING
        } else {
            SupportState.PURCHASED
        }
        repository.updateProductState(purchase, state)

        // A missing acknowledged flag defaults to true, so nothing is sent for it.
        if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
            val params = AcknowledgePurchaseParams.newBuilder().apply {
                // Takes the token field and falls back to purchaseToken when it is absent.
                setPurchaseToken(json.optString("token", json.optString("purchaseToken")))
            }
            withContext(Dispatchers.IO) {
                acknowledgePurchase(repository, params, purchase)
            }
        }
    }
}
