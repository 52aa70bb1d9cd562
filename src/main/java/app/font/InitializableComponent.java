/*
 * Adds one-time initialization to ComponentBase, counting created and initialized components on
 * the owning manager.
 */
package app.font;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(MeasurementManager measurementManager) {
        super(measurementManager);
        this.owner.createdComponents++;
    }

    public abstract boolean onInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither the counter nor the flag changes; its boolean result is
        // not used.
        this.onInitialize();
        this.owner.initializedComponents++;
        this.initialized = true;
    }
}
