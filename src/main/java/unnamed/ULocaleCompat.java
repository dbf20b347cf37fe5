/*
 * Static wrappers over android.icu.util.ULocale; Object arguments are cast, so any other type
 * throws ClassCastException.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleCompat {
    public static ULocale addLikelySubtags(Object uloc) {
        return ULocale.addLikelySubtags((ULocale) uloc);
    }

    public static ULocale toULocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object uloc) {
        return ((ULocale) uloc).getScript();
    }
}
