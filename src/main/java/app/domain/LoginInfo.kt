/*
 * Immutable record holding an email, a name and a picture URL string.
 */
package app.domain

data class LoginInfo(
    val email: String,
    val name: String,
    val pictureUrl: String,
)
