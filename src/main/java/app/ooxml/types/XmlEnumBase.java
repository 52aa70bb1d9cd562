/*
 * Abstract EnumBase whose constructor always passes a null name and 0.
 */
package app.ooxml.types;

import app.schema.EnumBase;

public abstract class XmlEnumBase extends EnumBase {
    protected XmlEnumBase() {
        super((String) null, 0);
    }
}
