/*
 * Sealed result type, so a when over its implementations needs no else branch.
 */
package app.settings

sealed interface SignInResult
