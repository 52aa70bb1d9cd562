package app.domain

/**
 * Where a supporter tier's purchase stands: not bought, paid but waiting (pending), bought but not
 * yet acknowledged to the store, or bought and acknowledged.
 */
enum class SupportState {
    NOT_PURCHASED,
    PENDING,
    /**
     * Owned, but still to be acknowledged to the store.
     */
    PURCHASED,
    ACKNOWLEDGED,
}
