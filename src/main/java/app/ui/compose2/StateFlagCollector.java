package app.ui.compose2;

import C9.k0_2;

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;

// Collects a boolean flag into the matching field of the view model's UiState2
// (0: barcode, 1: tags, otherwise: tag colors).
public final class StateFlagCollector implements C9.j_2 {
    public final int index;
    public final FieldsConfigurationViewModel model;

    public StateFlagCollector(FieldsConfigurationViewModel model , int index) {
        this.index = index;
        this.model = model;
    }

    /**
     * Each branch retries compare-and-set until no concurrent update interferes, and changes only
     * its own flag.
     */
    @Override
    public final Object h(Object obj , g9.d_2 continuation) {
        return switch (this.index) {
            case 0 -> {
                boolean active = (Boolean) obj;
                k0_2 state = this.model.uiState;
                Object current;
                do {
                    current = state.getValue();
                } while (! state.k(current , UiState2.copy((UiState2) current,  active , false, false, 6)));
                yield c9.A_2.a;
            }
            case 1 -> {
                boolean active = (Boolean) obj;
                k0_2 state = this.model.uiState;
                Object current;
                do {
                    current = state.getValue();
                } while (! state.k(current , UiState2.copy((UiState2) current,  false, active, false, 5)));
                yield c9.A_2.a;
            }
            default -> {
                boolean active = (Boolean) obj;
                k0_2 state = this.model.uiState;
                Object current;
                do {
                    current = state.getValue();
                } while (! state.k(current , UiState2.copy((UiState2) current,  false, false, active, 3)));
                yield c9.A_2.a;
            }
        };
    }
}
