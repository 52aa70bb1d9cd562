/*
 * Abstract EnumBase subtype; its only constructor passes null and zero upward.
 */
package app.drawing;

import app.schema.EnumBase;

public abstract class DrawingAnchorBase extends EnumBase {

    protected DrawingAnchorBase() {
        super(null, 0);
    }
}
