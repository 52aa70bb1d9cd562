/*
 * Root of the formula token types. Each token reports its encoded size and formula text, and
 * classType may be set only on tokens whose isBaseToken returns false.
 */
package formula.ptg;

public abstract class BaseToken {
    public byte classType;

    public BaseToken() {
        this.classType = 0;
    }

    public abstract int getSize();

    public abstract boolean isBaseToken();

    public final void setClass(byte classType) {
        if(isBaseToken()) {
            // Base tokens, such as every NoArgToken subclass, reject a class change.
            throw new RuntimeException("setClass should not be called on a base token");
        }

        this.classType = classType;
    }

    public abstract String toFormulaString();

    @Override
    public String toString() {
        return this.getClass().toString();
    }
}
