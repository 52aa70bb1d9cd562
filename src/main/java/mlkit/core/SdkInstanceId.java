/*
 * Component that returns a random UUID kept in shared preferences: generated on the first call and
 * read back on later calls. Its static spec declares MlKitContext and Context as required
 * dependencies and sets a factory for building it.
 */
package mlkit.core;

import android.content.Context;

import components.ComponentSpec;
import components.ComponentSpecBuilder;
import components.DependencySpec;

import shape.FactorySwitch;

import java.util.UUID;

public final class SdkInstanceId {
    public static final ComponentSpec component;
    public final Context context;

    static {
        ComponentSpecBuilder builder = ComponentSpec.builder(SdkInstanceId.class);
        builder.add(DependencySpec.required(MlKitContext.class));
        builder.add(DependencySpec.required(Context.class));
        FactorySwitch factory = new FactorySwitch(5);
        builder.factory = factory;
        component = builder.build();
    }

    public SdkInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two concurrent first calls on one object cannot each generate and store a
     * different id.
     */
    public synchronized String getInstanceId() {
        String string = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        String uuid = UUID.randomUUID().toString();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read sees this id.
        this.context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }
}
