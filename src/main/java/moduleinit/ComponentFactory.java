/*
 * Builds one of three client objects from an options value, chosen by the variant fixed at
 * construction. Variant 0 sets up the delivery runtime and returns a BarcodeModuleRegistrar.
 * Variant 1 returns a RecognizerClient with its loader, and any other variant returns a
 * ProcessorClient with its loader. Every branch takes the application context and SdkInstanceId
 * from the MlKitContext singleton, so that context must be ready before computeValue runs.
 */
package moduleinit;

import android.content.Context;

import java.util.ArrayList;

import app.support2.ProcessorClient;
import app.support2.ProcessorLoader;
import app.support2.ProcessorOptions;

import app.util.RecognizerClient;
import app.util.RecognizerLoader;
import app.util.RecognizerOptions;

import data.tree.BaseNode;

import delivery.DeliveryTarget;

import deliveryruntime.DeliveryRuntime;

import mlkit.core.MlKitContext;
import mlkit.core.SdkInstanceId;

import v4.PayloadEncoding;

public final class ComponentFactory extends BaseNode {
    /**
     * Picks the branch in computeValue; every value other than 0 and 1 reaches the default branch.
     */
    public final int variant;

    public ComponentFactory(int i) {
        super(2);
        this.variant = i;
    }

    /**
     * The argument is cast to the type the branch expects (DownloadBackupContinuation,
     * RecognizerOptions or ProcessorOptions), so an argument of another type throws
     * ClassCastException.
     */
    @Override // data.tree.BaseNode
    public final Object computeValue(Object obj) {
        switch (this.variant) {
            case 0:
                DownloadBackupContinuation downloadBackupContinuation = (DownloadBackupContinuation) obj;
                // Reading this static field forces BarcodeModuleRegistrar to initialize, so
                // barcodeModule is built before the registrar is constructed below.
                Object barcodeModules = BarcodeModuleRegistrar.barcodeModule;
                MlKitContext barcodeContext = MlKitContext.getInstance();
                Context applicationContext = MlKitContext.getInstance().getApplicationContext();
                ArrayList arrayList = new ArrayList();
                SignOutAction signOutAction = new SignOutAction(24);
                DeliveryTarget deliveryTarget = DeliveryTarget.DEFAULT;
                // The runtime is initialized with the application context before current() is
                // called on it on the next line.
                DeliveryRuntime.init(applicationContext);
                DeliveryRuntime.current().forTarget(deliveryTarget);
                DeliveryTarget.ENCODINGS.contains(new PayloadEncoding("json"));
                arrayList.add(signOutAction);
                Object barcodeModuleRegistrar = new BarcodeModuleRegistrar(barcodeContext.getApplicationContext(), (SdkInstanceId) barcodeContext.get(SdkInstanceId.class));
                return barcodeModuleRegistrar;
            case 1:
                RecognizerOptions recognizerOptions = (RecognizerOptions) obj;
                Object recognizerModules = RecognizerClient.optionalModules;
                MlKitContext recognizerContext = MlKitContext.getInstance();
                RecognizerLoader recognizerLoader = new RecognizerLoader(MlKitContext.getInstance().getApplicationContext(), recognizerOptions);
                // The loader and the client share the same options, and the client also takes the
                // model name from those options.
                Object recognizerClient = new RecognizerClient(recognizerContext.getApplicationContext(), (SdkInstanceId) recognizerContext.get(SdkInstanceId.class), recognizerLoader, recognizerOptions.modelName);
                return recognizerClient;
            default:
                ProcessorOptions processorOptions = (ProcessorOptions) obj;
                Object processorModules = ProcessorClient.optionalModules;
                MlKitContext processorContext = MlKitContext.getInstance();
                ProcessorLoader processorLoader = new ProcessorLoader(MlKitContext.getInstance().getApplicationContext(), processorOptions);
                Object processorClient = new ProcessorClient(processorContext.getApplicationContext(), (SdkInstanceId) processorContext.get(SdkInstanceId.class), processorLoader);
                return processorClient;
        }
    }
}
