/*
 * Collects store.a with q0.r_2(preferences, 1) as the collector and suspends until collection
 * ends.
 */
package app.compose

suspend fun loadPreferencesCoroutine(
  store: Z.j_2,
        preferences: D0.v_2
) {
        store.a.collect(q0.r_2(preferences, 1))
}
