package app.patrons

import app.domain.SupportInformation

/**
 * A change that the patrons view model applies to its [PatronsUiState].
 */
sealed interface PatronsMutation {

    /** The support content arrived, or a tier's price or purchase state changed. */
    data class SetDonators(val donators: SupportInformation) : PatronsMutation
}
