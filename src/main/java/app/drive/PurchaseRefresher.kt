/*
 * Loads the product details first, then refreshes the purchases.
 */
package app.drive

internal suspend fun refresh(repository: BillingRepository) {
    repository.queryProductDetails()
    repository.refreshPurchases()
}
