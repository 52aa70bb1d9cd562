/*
 * Base tokens with no operands. isBaseToken is fixed to true, so setClass throws for every
 * subclass, and toString wraps the formula text in the class name.
 */
package formula.ptg;

public abstract class NoArgToken extends BaseToken {
    @Override
    public final boolean isBaseToken() {
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuffer(0x40).append(this.getClass().getName()).append(" [").append(this.toFormulaString()).append("]").toString();
    }
}
