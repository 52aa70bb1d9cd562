/*
 * Holds the patrons screen state as an immutable data class, so changes are made by copying with
 * new values.
 */
package app.patrons

import app.domain.SupportOption
import patrons.PatronQuestionData

data class PatronsUiState(
    val loading: Boolean,
    val error: Boolean,
    val expandedId: String?,
    val title: String,
    val tierTitle: String,
    val tier1Name: String,
    val tier2Name: String,
    val tier3Name: String,
    val questions: List<PatronQuestionData>,
    val tiers: List<SupportOption>,
)
