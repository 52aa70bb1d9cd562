package app.domain

/**
 * The three supporter tiers, in the order of their products (`...supporter.tier_1` to `tier_3`);
 * the ordinal is the tier's index in the billing product list.
 */
enum class SupportType {
    /**
     * Ordinal 0, the tier_1 product, first in the billing product list.
     */
    FIRST,
    SECOND,
    THIRD,
}
