/*
 * Process-wide singleton that owns the component graph. initialize must run exactly once, before
 * getInstance or get. It creates the instance, discovers registrars, adds the Context and itself
 * as components, and initializes the graph. get then resolves components by class, but only while
 * this object is still the current instance.
 */
package mlkit.core;

import app.connect.ObjectUtils;

import app.support3.RegistrarDiscovery;

import registry.ComponentFactory;

import components.ComponentGraph;
import components.ComponentSpec;
import components.RegistrarProcessor;
import components.RegistrarProcessors;

import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.ArrayList;

public final class MlKitContext {
    public static MlKitContext instance;
    public static final Object lock = new Object();
    /**
     * Assigned in initialize; null before that.
     */
    public ComponentGraph componentRuntime;

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (lock) {
            boolean z = true;
            // Calling getInstance before initialize fails this state check.
            if (instance == null) {
                z = false;
            }
            ObjectUtils.checkState("MlKitContext has not been initialized", z);
            mlKitContext = instance;
            ObjectUtils.checkNotNull(mlKitContext);
        }
        return mlKitContext;
    }

    public static MlKitContext initialize(Context context) {
        synchronized (lock) {
            // A second call fails here instead of replacing the instance.
            ObjectUtils.checkState("MlKitContext is already initialized", instance == null);
            MlKitContext mlKitContext = new MlKitContext();
            // The instance is published before the graph is built, so any later initialize call
            // fails at the check above, even if building the graph throws.
            instance = mlKitContext;
            // Prefers the application context, so the singleton does not hold a shorter-lived
            // context. If there is no application context, it keeps the one passed in.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            RegistrarDiscovery discovery = new RegistrarDiscovery(context, 2, new ComponentFactory(4, MlKitComponentDiscoveryService.class));
            ArrayList arrayList = discovery.discover();
            ArrayList registrars = new ArrayList();
            ArrayList components = new ArrayList();
            RegistrarProcessor processor = RegistrarProcessors.DEFAULT;
            registrars.addAll(arrayList);
            // Registers ready-made instances that components can depend on; SdkInstanceId, for
            // example, requires both of these.
            components.add(ComponentSpec.of(context, Context.class));
            components.add(ComponentSpec.of(mlKitContext, MlKitContext.class));
            mlKitContext.componentRuntime = new ComponentGraph(registrars, components, processor);
            mlKitContext.componentRuntime.initialize(true);
            return instance;
        }
    }

    public final Object get(Class cls) {
        // Fails once this object is no longer the current instance.
        ObjectUtils.checkState("MlKitContext has been deleted", instance == this);
        ObjectUtils.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(cls);
    }

    public final Context getApplicationContext() {
        return (Context) get(Context.class);
    }
}
