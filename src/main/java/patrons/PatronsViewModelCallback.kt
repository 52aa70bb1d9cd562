/*
 * Turns patron UI events into PatronsViewModel work: operation 0 toggles which question is
 * expanded in uiState, and any other value starts a purchase of the chosen support item's type.
 */
package patrons

import androidx.lifecycle.viewModelScope
import app.ui.support.SupportItem
import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PatronsViewModelCallback(
    private val model: PatronsViewModel,
    private val operation: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (operation) {
            0 -> {
                // Value must be PatronQuestionData here, or the cast throws.
                val patron = value as PatronQuestionData
                // Opens the question, or closes it when it is already the expanded one
                model.uiState.update { currentState ->
                    currentState.copy(
                        expandedId = if (currentState.expandedId == patron.id) null else patron.id
                    )
                }
            }
            else -> {
                val product = (value as SupportItem).type
                // Runs on the model's dispatcher inside viewModelScope, so invoke returns at once
                // and the purchase is cancelled with the model.
                model.viewModelScope.launch(model.dispatcher) {
                    model.purchase(product)
                }
            }
        }
    }
}
