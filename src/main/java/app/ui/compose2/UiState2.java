/*
 * Snapshot of three on/off flags for barcode, tags and tag colors, plus a flat list of field
 * entries built from the view model's static fieldGroups. copy makes a new state in which masked
 * flags keep their old values. equals, hashCode and toString look only at the three flags, so two
 * states with different tags lists still compare equal.
 */
package app.ui.compose2;

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.Collection;

// Compose UI State holder
public final class UiState2 {
    public final boolean barcodeActive;
    public final boolean tagsActive;
    public final boolean tagsColorsActive;
    /**
     * Rebuilt from fieldGroups by every constructor call, including each call to copy.
     */
    public final ArrayList tags;

    public UiState2(boolean barcodeActive , boolean tagsActive , boolean tagsColorsActive) {
        this.barcodeActive = barcodeActive;
        this.tagsActive = tagsActive;
        this.tagsColorsActive = tagsColorsActive;
        Iterable fieldGroups = (Iterable) FieldsConfigurationViewModel.fieldGroups;

        // Flatten each group into its field followed by its sub fields
        ArrayList batAdd = new ArrayList<>();

        for (ShowingFields group : (Iterable<ShowingFields>) fieldGroups) {
            if (group.subFields.isEmpty()) {
                CollectionsKt.addAll(batAdd , (Iterable) CollectionsKt.listOf(group.field));
            } else {
                CollectionsKt.addAll(batAdd , (Iterable) CollectionsKt.plus((Collection) CollectionsKt.listOf(group.field) , (Iterable) group.subFields));
            }
        }

        this.tags = batAdd;
    }

    /**
     * Each set mask bit replaces the matching argument with state's own value: 1 for barcode, 2
     * for tags, 4 for tagsColors. For example, mask 6 keeps tags and tagsColors and sets barcode
     * from the argument.
     */
    public static UiState2 copy(UiState2 state , boolean barcode , boolean tags , boolean tagsColors , int mask) {
        var obj = state;
        if ((mask & 1) != 0) {
            barcode = obj.barcodeActive;
        }
        if ((mask & 2) != 0) {
            tags = obj.tagsActive;
        }
        if ((mask & 4) != 0) {
            tagsColors = obj.tagsColorsActive;
        }
        // Throws NullPointerException for a null state, even when mask is 0 and no field was read.
        state.getClass();

        return new UiState2(barcode , tags , tagsColors);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiState2)) {
            return false;
        }

        UiState2 obj = (UiState2) o;
        if (this.barcodeActive == (obj.barcodeActive) && this.tagsActive == (obj.tagsActive)) {
            if (this.tagsColorsActive == (obj.tagsColorsActive)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // With all flags false, Boolean.hashCode gives 1237 for each, so the result is
        // (1237*31+1237)*31+1237 = 1228341.
        int hash = (Boolean.hashCode(this.barcodeActive) * 31 + Boolean.hashCode(this.tagsActive)) * 31;
        int last = Boolean.hashCode(this.tagsColorsActive);
        return last + hash;
    }

    @Override
    public final String toString() {
        return "UiState(barcodeActive=" + this.barcodeActive + ", tagsActive=" + this.tagsActive + ", tagsColorsActive=" + this.tagsColorsActive + ")";
    }
}
