/*
 * Formats numbers after dividing them by a power of a thousand derived from the pattern string,
 * then renders the quotient with a DecimalFormat built from that same string. The constructor
 * fixes both scale and simpleFormat, and format only reads them. Parsing is not supported.
 */
package spreadsheet;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScaledDecimalFormat extends Format {
    public static final Pattern SCALE_PATTERN = Pattern.compile("");
    public static final BigDecimal THOUSAND = new BigDecimal(1000);
    public final BigDecimal scale;
    public final DecimalFormat simpleFormat;

    public ScaledDecimalFormat(String str, DecimalFormatSymbols decimalFormatSymbols) {
        this.simpleFormat = new DecimalFormat(str.replaceAll("", ""), decimalFormatSymbols);
        FormatContext.configureFormat(this.simpleFormat);
        Matcher matcher = SCALE_PATTERN.matcher(str);
        // Example: a group 1 of two characters gives 1000 × 1000 = 1,000,000. No match leaves
        // scale null, and values then go to simpleFormat unscaled.
        if (matcher.find()) {
            String group = matcher.group(1);
            // One factor of a thousand per character of the matched group.
            BigDecimal factor = BigDecimal.ONE;
            for (int i = 0; i < group.length(); i++) {
                factor = factor.multiply(THOUSAND);
            }
            this.scale = factor;
        } else {
            this.scale = null;
        }
    }

    @Override
    public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        // With a scale set, only BigDecimal and Double are accepted, and Integer or Long throw
        // UnsupportedOperationException; without a scale, any object goes straight to
        // simpleFormat.
        if (this.scale != null) {
            if (obj instanceof BigDecimal) {
                // Exact: a power of a thousand always divides to a finite decimal, so 1500 gives 1.5.
                obj = ((BigDecimal) obj).divide(this.scale);
            } else if (obj instanceof Double) {
                // This is floating division: 2500.0 with scale 1000 becomes 2.5, but other values
                // may carry rounding error.
                obj = Double.valueOf(((Double) obj).doubleValue() / this.scale.doubleValue());
            } else {
                throw new UnsupportedOperationException();
            }
        }
        return this.simpleFormat.format(obj, stringBuffer, fieldPosition);
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        throw new UnsupportedOperationException();
    }
}
