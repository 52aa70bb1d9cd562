/*
 * Single shared token of size one that renders as an empty pair of parentheses.
 */
package formula.ptg;

public final class ParenthesesPtg extends OperandToken  {
    public static final ParenthesesPtg INSTANCE;

    static {
        // All callers share this one instance, since the token carries no state.
        INSTANCE = new ParenthesesPtg();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final String toFormulaString() {
        return "()";
    }
}
