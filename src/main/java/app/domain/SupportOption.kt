/*
 * Describes one support option; withState builds a new instance that differs only in state and
 * leaves this one unchanged.
 */
package app.domain

data class SupportOption(
    val sku: String,
    val price: String?,
    val title: String,
    val type: SupportType,
    val state: SupportState,
) {
    fun withState(state: SupportState): SupportOption {
        return SupportOption(this.sku, this.price, this.title, this.type, state = state)
    }
}
