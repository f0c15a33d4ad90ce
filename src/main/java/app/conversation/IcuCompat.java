/*
 * Static helpers around ICU's ULocale; each Object parameter is cast to ULocale, so any other
 * argument throws ClassCastException.
 */
package app.conversation;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class IcuCompat {
    public static ULocale addLikelySubtags(Object uLocale) {
        return ULocale.addLikelySubtags((ULocale) uLocale);
    }

    public static ULocale toULocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript2(Object uLocale) {
        return ((ULocale) uLocale).getScript();
    }
}
