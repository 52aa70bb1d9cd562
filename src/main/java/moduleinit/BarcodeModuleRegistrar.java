/*
 * Constructing a registrar makes sure the shared SignOutAction exists and sets the default scope
 * to "common". It then queues two tasks on MlHandler, one given this registrar and one given the
 * SDK instance id. Last, if barcodeModule has a "common" entry, it asks ModuleInstaller to install
 * that entry.
 */
package moduleinit;

import android.content.Context;

import java.util.HashMap;
import java.util.Objects;

import mlkit.core.CommonUtils;
import mlkit.core.MlHandler;
import mlkit.core.SdkInstanceId;

import modulesupport.ModuleInstaller;

import tasks.DeferredTask;

public final class BarcodeModuleRegistrar {
    /**
     * Built once, when the class loads, from a pair of string names; the constructor reads its
     * "common" entry.
     */
    public static final UploadBackupContinuation barcodeModule = UploadBackupContinuation.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String defaultScope;

    public BarcodeModuleRegistrar(Context context, SdkInstanceId sdkInstanceId) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        CommonUtils.getAppVersion(context);
        // Locking on the class makes the null check and the creation one step, so two constructors
        // racing here cannot both create an instance.
        synchronized (SignOutAction.class) {
            if (SignOutAction.instance == null) {
                SignOutAction.instance = new SignOutAction(0);
            }
        }
        this.defaultScope = "common";
        MlHandler instance = MlHandler.getInstance();
        DeferredTask deferredTask = new DeferredTask(7, this);
        instance.getClass();
        MlHandler.submit(deferredTask);
        MlHandler instance2 = MlHandler.getInstance();
        // The check runs before the task is built, so a null id fails here with
        // NullPointerException.
        Objects.requireNonNull(sdkInstanceId);
        InstanceIdTask instanceIdTask = new InstanceIdTask(sdkInstanceId, 0);
        instance2.getClass();
        MlHandler.submit(instanceIdTask);
        boolean contains = barcodeModule.containsKey("common");
        if (contains) {
            ModuleInstaller.requestInstall(context, (String) barcodeModule.get("common"), false);
        }
    }
}
