/*
 * Formats a number as groups of five and four characters joined by a hyphen, taken from
 * digitFormat's output; parsing is delegated to digitFormat.
 */
package spreadsheet;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ZipFormat extends Format {
    public static final ZipFormat INSTANCE = new ZipFormat();
    public static final DecimalFormat digitFormat = FormatContext.createFormat("000000000");

    public ZipFormat() {
    }

    @Override
    public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        String format = digitFormat.format((Number) obj);
        // Example: "123456789" gives "12345-6789". Fewer than nine characters throws
        // StringIndexOutOfBoundsException, and extra characters are dropped.
        return stringBuffer.append(format.substring(0, 5) + "-" + format.substring(5, 9));
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        return digitFormat.parseObject(str, parsePosition);
    }
}
