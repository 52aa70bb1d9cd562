/*
 * Models the fifteen formula operators as shared instances told apart by an integer code, which
 * drives both the operand count and the rendering. Callers pass operand strings that are already
 * rendered, in order, and toFormulaString joins them around the operator symbol, so ADD with
 * {"A1","2"} gives A1+2. No parentheses are added around the result.
 */
package formula.ptg;

public final class ArithmeticOperator extends ValueOperatorToken {
    public static final ArithmeticOperator ADD;
    public static final ArithmeticOperator CONCAT;
    public static final ArithmeticOperator DIVIDE;
    public static final ArithmeticOperator EQUAL;
    public static final ArithmeticOperator GREATER_EQUAL;
    public static final ArithmeticOperator GREATER_THAN;
    public static final ArithmeticOperator LESS_EQUAL;
    public static final ArithmeticOperator LESS_THAN;
    public static final ArithmeticOperator MULTIPLY;
    public static final ArithmeticOperator NOT_EQUAL;
    public static final ArithmeticOperator PERCENT;
    public static final ArithmeticOperator POWER;
    public static final ArithmeticOperator SUBTRACT;
    public static final ArithmeticOperator UNARY_MINUS;
    public static final ArithmeticOperator UNARY_PLUS;
    /**
     * Holds a code from 0 to 14 matching the constants below. Both switch statements key on it.
     */
    public final int operatorCode;

    static {
        // Codes follow the alphabetical order of the constant names, not operator precedence. The
        // switch cases depend on these exact numbers.
        ADD = new ArithmeticOperator(0);
        CONCAT = new ArithmeticOperator(1);
        DIVIDE = new ArithmeticOperator(2);
        EQUAL = new ArithmeticOperator(3);
        GREATER_EQUAL = new ArithmeticOperator(4);
        GREATER_THAN = new ArithmeticOperator(5);
        LESS_EQUAL = new ArithmeticOperator(6);
        LESS_THAN = new ArithmeticOperator(7);
        MULTIPLY = new ArithmeticOperator(8);
        NOT_EQUAL = new ArithmeticOperator(9);
        PERCENT = new ArithmeticOperator(10);
        POWER = new ArithmeticOperator(11);
        SUBTRACT = new ArithmeticOperator(12);
        UNARY_MINUS = new ArithmeticOperator(13);
        UNARY_PLUS = new ArithmeticOperator(14);
    }

    public ArithmeticOperator(int operatorCode) {
        this.operatorCode = operatorCode;
    }

    @Override
    public final int getNumberOfOperands() {
        // Percent (10) and unary minus (13) take one operand. Codes 0 to 9, 11 and 12 take two.
        switch(this.operatorCode) {
            case 10:
            case 13: {
                return 1;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12: {
                return 2;
            }
            // Unary plus (14) lands here with one operand. So does any code outside 0 to 14 passed
            // to the public constructor.
            default: {
                return 1;
            }
        }
    }

    @Override
    public final String toFormulaString(String[] operands) {
        // operands must hold at least as many strings as getNumberOfOperands reports, starting at
        // index 0. With fewer, the array access throws ArrayIndexOutOfBoundsException.
        switch(this.operatorCode) {
            case 0: {
                return new StringBuffer().append(operands[0]).append("+").append(operands[1]).toString();
            }
            case 1: {
                // Concatenation uses &, so {"A1","B1"} gives A1&B1.
                return new StringBuffer().append(operands[0]).append("&").append(operands[1]).toString();
            }
            case 2: {
                return new StringBuffer().append(operands[0]).append("/").append(operands[1]).toString();
            }
            case 3: {
                return new StringBuffer().append(operands[0]).append("=").append(operands[1]).toString();
            }
            case 4: {
                return new StringBuffer().append(operands[0]).append(">=").append(operands[1]).toString();
            }
            case 5: {
                return new StringBuffer().append(operands[0]).append(">").append(operands[1]).toString();
            }
            case 6: {
                return new StringBuffer().append(operands[0]).append("<=").append(operands[1]).toString();
            }
            case 7: {
                return new StringBuffer().append(operands[0]).append("<").append(operands[1]).toString();
            }
            case 8: {
                return new StringBuffer().append(operands[0]).append("*").append(operands[1]).toString();
            }
            case 9: {
                // Not-equal renders as <>, so EQUAL and NOT_EQUAL give A1=B1 and A1<>B1.
                return new StringBuffer().append(operands[0]).append("<>").append(operands[1]).toString();
            }
            case 10: {
                // Percent is postfix and reads only the first operand, so {"50"} becomes 50%.
                return new StringBuffer().append(operands[0]).append("%").toString();
            }
            case 11: {
                // Power uses a caret, so {"2","3"} gives 2^3.
                return new StringBuffer().append(operands[0]).append("^").append(operands[1]).toString();
            }
            case 12: {
                return new StringBuffer().append(operands[0]).append("-").append(operands[1]).toString();
            }
            case 13: {
                // Unary minus is prefix, so {"A1"} becomes -A1.
                return new StringBuffer("-").append(operands[0]).toString();
            }
            default: {
                // Code 14 prefixes a plus sign. Any unknown code also renders as unary plus, which
                // matches getNumberOfOperands returning 1 for it.
                return new StringBuffer("+").append(operands[0]).toString();
            }
        }
    }
}
