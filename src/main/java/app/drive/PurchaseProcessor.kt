package app.drive

import J3.a_2
import app.domain.SupportState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processPurchases(repository: BillingRepository, purchases: List<Purchase>?) {
    if (purchases == null) return
    for (purchase in purchases) {
        val json = purchase.c
        // purchaseState 4 is treated as pending; a missing value defaults to 1, giving purchased.
        val state = if (json.optInt("purchaseState", 1) == 4) {
            SupportState.PENDING
        } else {
            SupportState.PURCHASED
        }
        repository.updateProductState(purchase, state)

        // Only non-pending purchases explicitly marked unacknowledged are acknowledged; a missing
        // flag counts as acknowledged.
        if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
            val params = a_2().apply {
                // Uses "token", falling back to "purchaseToken" when it is absent.
                q = json.optString("token", json.optString("purchaseToken"))
            }
            withContext(Dispatchers.IO) {
                acknowledgePurchase(repository, params, purchase)
            }
        }
    }
}
