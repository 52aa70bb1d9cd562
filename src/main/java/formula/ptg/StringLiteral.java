/*
 * Quoted text constant in a formula. The constructor caps the length at 255 characters and records
 * whether any character is above 0xFF, which doubles the per-character size. toFormulaString wraps
 * the text in double quotes and doubles each embedded quote.
 */
package formula.ptg;

import java.nio.charset.Charset;

public final class StringLiteral extends NoArgToken {
    public final String value;
    public final boolean hasWideChars;

    public StringLiteral(String text) {
        // The check counts UTF-16 chars, so a 255-char string passes and a 256-char string throws.
        if(text.length() > 0xFF) {
            throw new IllegalArgumentException("String literals in formulas can\'t be bigger than 255 characters ASCII");
        }
        Charset charset = Pa.r_2.a;
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        boolean narrow = true;
        while(index < length) {
            // One char above 0xFF is enough to switch the whole string to two units per char, so
            // the loop stops at the first one.
            if(chars[index] > 0xFF) {
                narrow = false;
                break;
            }
            ++index;
        }
        this.hasWideChars = !narrow;
        this.value = text;
    }

    @Override
    public final int getSize() {
        // Three fixed units plus one or two per char. "abc" gives 3+3=6, while three chars
        // including one wide char give 3*2+3=9.
        return this.value.length() * (this.hasWideChars ? 2 : 1) + 3;
    }

    @Override
    public final String toFormulaString() {
        String text = this.value;
        StringBuffer buffer = new StringBuffer(text.length() + 4);
        buffer.append('\"');
        int length = text.length();
        for(int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            // 34 is the double quote character, and it is written twice, so a"b renders as "a""b".
            if(ch == 34) {
                buffer.append('\"');
            }
            buffer.append(ch);
        }
        buffer.append('\"');
        return buffer.toString();
    }
}
