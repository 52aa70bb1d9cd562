/*
 * Base for components owned by a MeasurementManager: it builds the BaseNode from the manager's
 * context and gives subclasses the manager's logger, event store and config, each passed through
 * MeasurementManager.checkNotNull before it is returned.
 */
package app.font;

import data.tree.BaseNode;

public abstract class ComponentBase extends BaseNode {

    public final MeasurementManager owner;

    public ComponentBase(MeasurementManager measurementManager) {
        super(measurementManager.context);
        this.owner = measurementManager;
    }

    public final Logger2 getLogger2() {
        Logger2 logger = this.owner.logger;
        MeasurementManager.checkNotNull(logger);
        return logger;
    }

    public final EventStore getStore() {
        EventStore store = this.owner.store;
        MeasurementManager.checkNotNull(store);
        return store;
    }

    public final ConfigStore getConfig() {
        ConfigStore config = this.owner.config;
        MeasurementManager.checkNotNull(config);
        return config;
    }

}
