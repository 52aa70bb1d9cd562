/*
 * Turns a ConnectionListener of LocaleItem entries into an Android LocaleList, either setting it
 * on a StyledTextPaint or wrapping it in a LocaleSpan. Both methods copy each item's locale in
 * iteration order, so the first item becomes the first locale. An empty source gives an empty
 * LocaleList, while duplicate locales make the LocaleList constructor throw
 * IllegalArgumentException.
 */
package app.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import collections.common.ListSizeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import text.locale.ConnectionListener;
import text.locale.LocaleItem;

import text.style.StyledTextPaint;

public final class LocaleListHelper {
    public static final LocaleListHelper instance = new LocaleListHelper();

    public final void setLocales(StyledTextPaint textPaint, ConnectionListener connectionListener) {
        Collection arrayList = new ArrayList(ListSizeHelper.sizeOrDefault(connectionListener, 10));
        Iterator it = connectionListener.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleItem) it.next()).locale);
        }
        // The order of the collected locales is kept through the array copies.
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final Object toLocaleSpan(ConnectionListener connectionListener) {
        Collection arrayList = new ArrayList(ListSizeHelper.sizeOrDefault(connectionListener, 10));
        Iterator it = connectionListener.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleItem) it.next()).locale);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
