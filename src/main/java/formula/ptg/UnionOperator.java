/*
 * Shared operator token for the comma union. It takes two operands and has size one, and because
 * it reports itself as a base token, setClass throws for it.
 */
package formula.ptg;

public final class UnionOperator extends OperatorToken {
    public static final UnionOperator INSTANCE;

    static {
        INSTANCE = new UnionOperator();
    }

    @Override
    public final int getNumberOfOperands() {
        return 2;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final boolean isBaseToken() {
        return true;
    }

    @Override
    public final String toFormulaString() {
        return ",";
    }

    @Override
    public final String toFormulaString(String[] operands) {
        // Joins two rendered operands with a comma, so {"A1","B2"} gives A1,B2.
        return new StringBuffer().append(operands[0]).append(",").append(operands[1]).toString();
    }
}
