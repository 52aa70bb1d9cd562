/*
 * Formats a number as groups of three, two and four characters joined by hyphens, taken from
 * digitFormat's output; parsing is delegated to digitFormat.
 */
package spreadsheet;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class SsnFormat extends Format {
    public static final SsnFormat INSTANCE = new SsnFormat();
    public static final DecimalFormat digitFormat = FormatContext.createFormat("000000000");

    public SsnFormat() {
    }

    @Override
    public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        String format = digitFormat.format((Number) obj);
        // Example: "123456789" gives "123-45-6789". Output shorter than nine characters throws
        // StringIndexOutOfBoundsException, and anything past the ninth character is dropped.
        return stringBuffer.append(format.substring(0, 3) + "-" + format.substring(3, 5) + "-" + format.substring(5, 9));
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        return digitFormat.parseObject(str, parsePosition);
    }
}
