package spreadsheet;

import java.util.Locale;
import java.util.Observable;

public final class LocaleObservable extends Observable {
    public final FormatContext workbook;

    public LocaleObservable(FormatContext formatContext) {
        this.workbook = formatContext;
    }

    // Notifies observers only when locale tracking is on and the locale actually differs.
    public final void notifyLocaleChanged(Locale locale) {
        if (!this.workbook.followsLocale) {
            return;
        }
        if (locale.equals(this.workbook.locale)) {
            return;
        }
        this.setChanged();
        this.notifyObservers(locale);
    }
}
