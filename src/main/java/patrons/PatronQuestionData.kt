/*
 * Question and answer entry; its id is matched to expand and scroll to it.
 */
package patrons

data class PatronQuestionData(
    val id: String,
    val question: String,
    val answer: String
)
