/*
 * Merges the source's barcodeEnabled and tagsEnabled flows through OptionsCollector into a set of
 * LorriRixField values, then hands each set to UiStateCollector.
 */
package app.lorririx

import app.preferences.PageSizeLabelFactory as LorriRixSource
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ObserveUiStateJob(
    private val source: LorriRixSource,
    private val viewModel: LorriRixViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after both flows have produced a value, and then again on each later
        // change.
        val flow = source.barcodeEnabled.combine(
            flow = source.tagsEnabled,
            transform = OptionsCollector(3, null) as suspend (Boolean, Boolean) -> Set<LorriRixField>
        )
        // collectLatest cancels an unfinished collector run whenever a newer set arrives.
        flow.collectLatest(UiStateCollector(viewModel))
    }
}
