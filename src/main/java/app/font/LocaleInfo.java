/*
 * Caches the device's current UTC offset in minutes and a lowercase language-country tag, both
 * computed in onSetup; each getter calls ensureUpToDate before returning its field.
 */
package app.font;

import app.core.StringJoiner;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends BaseComponent {
    public String localeTag;
    public long offsetMinutes;

    @Override
    public final boolean onSetup() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // 15 is the zone offset, 16 the daylight saving offset
        int zoneOffset = calendar.get(15);
        // Example: a zone offset of 3,600,000 ms plus 3,600,000 ms of daylight saving gives
        // 7,200,000 ms, or 120 minutes.
        this.offsetMinutes = timeUnit.convert(calendar.get(16) + zoneOffset, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale english = Locale.ENGLISH;
        // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules.
        this.localeTag = StringJoiner.join(language.toLowerCase(english), "-", locale.getCountry().toLowerCase(english));
        return false;
    }

    public final long getOffsetMinutes() {
        this.ensureUpToDate();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        this.ensureUpToDate();
        return this.localeTag;
    }

    public LocaleInfo(AppHost appHost) {
        super(appHost);
    }

}
