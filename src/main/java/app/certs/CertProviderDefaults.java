/*
 * Builds one shared default config when the class loads, pairing a new ExtensionSchema with
 * METADATA_PATH under the user's home.
 */
package app.certs;

import app.common.ExtensionSchema;

public abstract class CertProviderDefaults {
    public static final CertProviderConfig DEFAULT;
    static {
        ExtensionSchema member = new ExtensionSchema(24);
        CertProviderConfig member2 = new CertProviderConfig();
        member2.provider = member;
        member2.metadataPath = CertProviderConfig.METADATA_PATH;
        DEFAULT = member2;
    }
}
