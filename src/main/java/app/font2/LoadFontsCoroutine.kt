/*
 * Forwards to fontLoader.load() from a suspending context, and any exception it throws reaches the
 * caller.
 */
package app.font2

suspend fun LoadFontsCoroutine(fontLoader: PageLambdas) {
    fontLoader.load()
}
