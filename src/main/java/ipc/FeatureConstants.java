/*
 * Holds shared Feature constants built once in the static initializer. Each constant is also
 * exposed as a one-element array for calls that take a feature list.
 */
package ipc;

import common.Feature;

public abstract class FeatureConstants {
    public static final Feature clientTelemetryFeature;
    public static final Feature[] telemetryFeatures;
    public static final Feature moduleInstallFeature;
    public static final Feature[] moduleInstallFeatures;

    static {
        Feature telemetry = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetryFeature = telemetry;
        // The array holds the same Feature object as the single field, not a copy.
        telemetryFeatures = new Feature[]{telemetry};
        Feature moduleInstall = new Feature("moduleinstall", 7L);
        moduleInstallFeature = moduleInstall;
        moduleInstallFeatures = new Feature[]{moduleInstall};
    }
}
