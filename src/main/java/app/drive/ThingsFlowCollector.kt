/*
 * Collects the repository's updates and counts RetrySuccess results. After the third one, first
 * becomes false and counting stops.
 */
package app.drive

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectThings(appContext: AppContext) {
    var count = 0
    var first = true
    appContext.thingRepository.updates.collectLatest { result ->
        if (result is app.data.RetrySuccess) {
            if (first) {
                count++
                if (count == 3) {
                    first = false
                }
            }
        }
    }
}
