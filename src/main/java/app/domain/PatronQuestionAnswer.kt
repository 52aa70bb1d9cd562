/*
 * Pairs one question with its answer text, keyed by a string id.
 */
package app.domain

data class PatronQuestionAnswer(
    val id: String,
    val question: String,
    val answer: String,
)
