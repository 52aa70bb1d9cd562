/*
 * Formats a number as a phone-style string. It splits the text from digitsFormat into groups of at
 * most three, three and four characters, counted from the right. Parsing is delegated to
 * digitsFormat.
 */
package spreadsheet;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class PhoneFormat extends Format {
    public static final PhoneFormat INSTANCE = new PhoneFormat();
    public static final DecimalFormat digitsFormat = FormatContext.createFormat("##########");

    public PhoneFormat() {
    }

    @Override
    public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        String format = digitsFormat.format((Number) obj);
        StringBuilder stringBuilder = new StringBuilder();
        int n = format.length();
        // Example: "5551234567" gives "(555) 123-4567", and "1234567" gives "123-4567" because the
        // empty area group is skipped. Text of four or fewer characters passes through unchanged,
        // and characters before the last ten are dropped.
        if (n > 4) {
            String format1 = format.substring(n - 4, n);
            String format2 = format.substring(Math.max(0, n - 7), n - 4);
            String format3 = format.substring(Math.max(0, n - 10), Math.max(0, n - 7));
            if (format3.trim().length() > 0) {
                stringBuilder.append('(').append(format3).append(") ");
            }
            if (format2.trim().length() > 0) {
                stringBuilder.append(format2).append('-');
            }
            format = stringBuilder.append(format1).toString();
        }
        return stringBuffer.append(format);
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        return digitsFormat.parseObject(str, parsePosition);
    }
}
