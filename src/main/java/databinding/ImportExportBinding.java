package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.veldenex.homeorganizer.R;
import com.veldenex.homeorganizer.core.presentation.components.SingleCheckIconMaterialButtonToggleGroup;

/**
 * The views of import_export.xml, as view binding would generate them (this build has no view
 * binding generation).
 */
public final class ImportExportBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox addPhotosCheckBox;

    @NonNull
    public final MaterialRadioButton allObjectsRadioButton;

    @NonNull
    public final MaterialButton btnExcel;

    @NonNull
    public final MaterialButton btnPdf;

    @NonNull
    public final MaterialButton btnTxt;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final MaterialCheckBox disclaimerCheckbox;

    @NonNull
    public final SingleCheckIconMaterialButtonToggleGroup fileTypeToggleGroup;

    @NonNull
    public final MaterialButton loadBackupButton;

    @NonNull
    public final RadioGroup optionsRadioGroup;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialRadioButton rootObjectsRadioButton;

    @NonNull
    public final MaterialButton startButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tvHint;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private ImportExportBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox addPhotosCheckBox,
            @NonNull MaterialRadioButton allObjectsRadioButton, @NonNull MaterialButton btnExcel,
            @NonNull MaterialButton btnPdf, @NonNull MaterialButton btnTxt, @NonNull TextView descriptionView,
            @NonNull MaterialCheckBox disclaimerCheckbox,
            @NonNull SingleCheckIconMaterialButtonToggleGroup fileTypeToggleGroup,
            @NonNull MaterialButton loadBackupButton, @NonNull RadioGroup optionsRadioGroup,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialRadioButton rootObjectsRadioButton,
            @NonNull MaterialButton startButton, @NonNull TextView statusText, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.addPhotosCheckBox = addPhotosCheckBox;
        this.allObjectsRadioButton = allObjectsRadioButton;
        this.btnExcel = btnExcel;
        this.btnPdf = btnPdf;
        this.btnTxt = btnTxt;
        this.descriptionView = descriptionView;
        this.disclaimerCheckbox = disclaimerCheckbox;
        this.fileTypeToggleGroup = fileTypeToggleGroup;
        this.loadBackupButton = loadBackupButton;
        this.optionsRadioGroup = optionsRadioGroup;
        this.progressIndicator = progressIndicator;
        this.rootObjectsRadioButton = rootObjectsRadioButton;
        this.startButton = startButton;
        this.statusText = statusText;
        this.tvHint = tvHint;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached: parent only supplies layout params, and it is added below if asked.
        View root = inflater.inflate(R.layout.import_export, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportExportBinding bind(@NonNull View rootView) {
        // The view whose id is missing is named in the exception.
        int id;
        // Every lookup sets id before it searches, so a break leaves id naming the view that was
        // not found. The lookups run in this order and stop at the first miss, so when several
        // views are missing only the first one is reported.
        missingId: {
            id = R.id.addPhotosCheckBox;
            MaterialCheckBox addPhotosCheckBox = rootView.findViewById(id);
            if (addPhotosCheckBox == null) {
                break missingId;
            }
            id = R.id.allObjectsRadioButton;
            MaterialRadioButton allObjectsRadioButton = rootView.findViewById(id);
            if (allObjectsRadioButton == null) {
                break missingId;
            }
            id = R.id.btnExcel;
            MaterialButton btnExcel = rootView.findViewById(id);
            if (btnExcel == null) {
                break missingId;
            }
            id = R.id.btnPdf;
            MaterialButton btnPdf = rootView.findViewById(id);
            if (btnPdf == null) {
                break missingId;
            }
            id = R.id.btnTxt;
            MaterialButton btnTxt = rootView.findViewById(id);
            if (btnTxt == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.disclaimerCheckbox;
            MaterialCheckBox disclaimerCheckbox = rootView.findViewById(id);
            if (disclaimerCheckbox == null) {
                break missingId;
            }
            id = R.id.fileTypeToggleGroup;
            // findViewById takes its type from the assignment. A view of another class under this
            // id fails with ClassCastException, not with the missing-view error.
            SingleCheckIconMaterialButtonToggleGroup fileTypeToggleGroup = rootView.findViewById(id);
            if (fileTypeToggleGroup == null) {
                break missingId;
            }
            id = R.id.loadBackupButton;
            MaterialButton loadBackupButton = rootView.findViewById(id);
            if (loadBackupButton == null) {
                break missingId;
            }
            id = R.id.optionsRadioGroup;
            RadioGroup optionsRadioGroup = rootView.findViewById(id);
            if (optionsRadioGroup == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = rootView.findViewById(id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.rootObjectsRadioButton;
            MaterialRadioButton rootObjectsRadioButton = rootView.findViewById(id);
            if (rootObjectsRadioButton == null) {
                break missingId;
            }
            id = R.id.startButton;
            MaterialButton startButton = rootView.findViewById(id);
            if (startButton == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.tvHint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }
            // Reached only when all fifteen views were found. The root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new ImportExportBinding((LinearLayout) rootView, addPhotosCheckBox, allObjectsRadioButton,
                    btnExcel, btnPdf, btnTxt, descriptionView, disclaimerCheckbox, fileTypeToggleGroup,
                    loadBackupButton, optionsRadioGroup, progressIndicator, rootObjectsRadioButton, startButton,
                    statusText, tvHint);
        }
        // Runs only after a break, with id holding the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
