/*
 * Abstract EnumBase subtype; its only constructor passes null and zero upward.
 */
package app.drawing;

import app.schema.EnumBase;

public abstract class DrawingPropertiesBase extends EnumBase {

    protected DrawingPropertiesBase() {
        super(null, 0);
    }
}
