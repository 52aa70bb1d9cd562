/*
 * Bundles a title, three tier names and a tier title with question-answer pairs and support
 * options.
 */
package app.domain

data class SupportInformation(
    val title: String,
    val tier1Name: String,
    val tier2Name: String,
    val tier3Name: String,
    val tierTitle: String,
    val questionAnswers: List<PatronQuestionAnswer>,
    val supportTiers: List<SupportOption>,
)
