/*
 * Receives Boolean values from a flow and writes each one into a single flag of the model's
 * mutable UiState2 flow, chosen by index. Each branch reads the current state and builds a copy
 * that changes only its own flag. It retries compareAndSet until no other writer has changed the
 * state in between, so concurrent updates are not lost. emit returns Unit without suspending.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;

// Collects a boolean flag into the matching field of the view model's UiState2
// (0: barcode, 1: tags, otherwise: tag colors).
public final class StateFlagCollector implements FlowCollector<Object> {
    public final int index;
    public final FieldsConfigurationViewModel model;

    public StateFlagCollector(FieldsConfigurationViewModel model , int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object emit(Object obj , Continuation continuation) {
        return switch (this.index) {
            case 0 -> {
                // The value must be a non-null Boolean; anything else fails the cast or the
                // unboxing.
                boolean active = (Boolean) obj;
                MutableStateFlow state = this.model.getMutableUiState();
                Object current;
                // Mask 6 sets bits 2 and 4, so copy keeps tags and tagsColors from current and
                // takes active for barcode; for example, current (false, true, true) with active
                // true gives (true, true, true).
                do {
                    current = state.getValue();
                } while (! state.compareAndSet(current , UiState2.copy((UiState2) current,  active , false, false, 6)));
                yield Unit.INSTANCE;
            }
            case 1 -> {
                boolean active = (Boolean) obj;
                MutableStateFlow state = this.model.getMutableUiState();
                Object current;
                // Mask 5 sets bits 1 and 4, so barcode and tagsColors are kept and only tags
                // becomes active.
                do {
                    current = state.getValue();
                } while (! state.compareAndSet(current , UiState2.copy((UiState2) current,  false, active, false, 5)));
                yield Unit.INSTANCE;
            }
            default -> {
                boolean active = (Boolean) obj;
                MutableStateFlow state = this.model.getMutableUiState();
                Object current;
                // Mask 3 sets bits 1 and 2, so barcode and tags are kept and only tagsColors
                // becomes active.
                do {
                    current = state.getValue();
                } while (! state.compareAndSet(current , UiState2.copy((UiState2) current,  false, false, active, 3)));
                yield Unit.INSTANCE;
            }
        };
    }
}
