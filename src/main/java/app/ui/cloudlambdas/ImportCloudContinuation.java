/*
 * Carries a loadDriveFiles call on one view model across suspensions: each resumption records the
 * result, marks label, and calls loadDriveFiles again with this object.
 */
package app.ui.cloudlambdas;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

public final class ImportCloudContinuation extends i9.c_2 {
    public Object savedState;
    public Object result;
    public int label;
    public ImportCloudViewModel savedViewModel;
    public final ImportCloudViewModel viewModel;

    public ImportCloudContinuation(ImportCloudViewModel viewModel, i9.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override // i9.c_2
    public final Object j(Object result) {
        this.result = result;
        // OR-ing sets only the top bit and keeps the lower 31. For example, label 1 becomes
        // 0x80000001.
        this.label |= 0x80000000;
        Object loadDriveFiles = ImportCloudViewModel.loadDriveFiles(this.viewModel, this);
        // A suspension marker is passed straight back to the caller. Any other value is wrapped in
        // c9.n_2.
        if (loadDriveFiles == h9.a_2.COROUTINE_SUSPENDED) {
            return loadDriveFiles;
        }
        return new c9.n_2(loadDriveFiles);
    }
}
