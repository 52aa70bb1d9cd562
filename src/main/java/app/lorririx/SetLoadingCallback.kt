/*
 * Sets the loading flag by signature: 0 turns it on, and 1 or any other value turns it off.
 */
package app.lorririx

import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel

internal class SetLoadingCallback(
    private val viewModel: LorriRixViewModel,
    private val signature: Int,
) : () -> Unit {
    override fun invoke() {
        when (signature) {
            0 -> viewModel.setLoading(isLoading = true)
            1 -> viewModel.setLoading(isLoading = false)
            else -> viewModel.setLoading(isLoading = false)
        }
    }
}
