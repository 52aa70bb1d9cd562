package xml;

import java.util.HashMap;

/**
 * Base configuration container for XML stream properties and feature flags.
 */
public abstract class PropertyConfig
{
    private final static int PROP_IMPL_NAME_ID = 1;

    private final static int PROP_IMPL_VERSION_ID = 2;

    private final static int PROP_SUPPORTS_XML11_ID = 3;

    private final static int PROP_SUPPORT_XMLID_ID = 4;

    /**
     * Maps the supported property names to their ids.
     */
    public final static HashMap PROPERTY_IDS = new HashMap<>(16);
    static {
        // Boxed once and shared, so the stax2 name and the implementation-name key both map to id
        // 1.
        Integer implNameId = PROP_IMPL_NAME_ID;
        PROPERTY_IDS.put("org.codehaus.stax2.implName", implNameId);
        PROPERTY_IDS.put("org.codehaus.stax2.implVersion", PROP_IMPL_VERSION_ID);
        PROPERTY_IDS.put("org.codehaus.stax2.supportsXml11", PROP_SUPPORTS_XML11_ID);
        PROPERTY_IDS.put("org.codehaus.stax2.supportXmlId", PROP_SUPPORT_XMLID_ID);
        // A second key for the same property; getProperty answers it with the same implementation
        // name.
        PROPERTY_IDS.put("http://java.sun.com/xml/stream/properties/implementation-name", implNameId);
    }

    /**
     * Bit-set of the features that are enabled.
     */
    public int enabledFeatures;

    /**
     * Bit-set of the features that have been set explicitly.
     */
    public int presentFeatures;

    public PropertyConfig(int features, int presentFeatures)
    {
        enabledFeatures = features;
        this.presentFeatures = presentFeatures;
    }

    /**
     * Known ids return fixed values. An unknown name throws only when reportFailure is true, and
     * otherwise returns null.
     */
    public Object getProperty(String propName, boolean reportFailure)
    {
        Integer intId = (Integer) PROPERTY_IDS.get(propName);
        if (intId != null) { // a known property id:
            switch (intId.intValue()) {
            case PROP_IMPL_NAME_ID:
                return "aalto";
            case PROP_IMPL_VERSION_ID:
                return "0.9";
            case PROP_SUPPORTS_XML11_ID:
                return Boolean.FALSE;
            case PROP_SUPPORT_XMLID_ID:
                return Boolean.FALSE;
            }
        }
        // This is also reached for a mapped id that has no case, so that id is treated as unknown.
        if (reportFailure) {
            throw new IllegalArgumentException("Unrecognized property '"+propName+"'");
        }
        return null;
    }

    /**
     * True when any bit of the mask is enabled, not all of them; for example enabledFeatures 0b01
     * with mask 0b11 gives true.
     */
    public final boolean isFeatureEnabled(int shortMask) {
        return (enabledFeatures & shortMask) != 0;
    }

    /**
     * The feature's presentFeatures bit is set whether it is turned on or off, so a state set to
     * false stays distinct from one never set.
     */
    public final void setFeature(int shortMask, boolean state)
    {
        if (state) {
            enabledFeatures |= shortMask;
        } else {
            enabledFeatures &= ~shortMask;
        }
        // Also mark the feature as explicitly set
        presentFeatures |= shortMask;
    }

    /**
     * Method to use for setting property values; only known properties are accepted.
     */
    public void setProperty(String propName, Object value)
    {
        // A known name is accepted and its value ignored, so setting a property never changes what
        // getProperty returns.
        if ((Integer) PROPERTY_IDS.get(propName) == null) {
            throw new IllegalArgumentException("Unrecognized property '"+propName+"'");
        }
    }
}
