/*
 * Ignores the value being formatted and always appends the held TextValue's value with surrounding
 * whitespace trimmed; parsing returns null.
 */
package spreadsheet;

import formatting.TextValue;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class TrimmingFormat extends Format {
    public final FormatContext owner;
    public final TextValue text;

    public TrimmingFormat(FormatContext owner, TextValue text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final StringBuffer format(
            Object obj,
            StringBuffer stringBuffer,
            FieldPosition fieldPosition) {

        // Only forces a NullPointerException when owner is null; the result is unused.
        owner.getClass();
        stringBuffer.append(text.value.trim());

        return stringBuffer;
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        return null;
    }
}
