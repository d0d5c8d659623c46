/*
 * Null-tolerant checks for emptiness and for case-insensitive substring search.
 */
package sale.clear.behavior.android.helpers;

import java.util.Locale;

public final class StringHelper {
    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotNullOrEmpty(CharSequence value) {
        return !isNullOrEmpty(value);
    }

    /**
     * A null text or search value gives false.
     */
    public static boolean ContainsIgnoreCase(String text, String value) {
        if (text == null || value == null) return false;
        // Locale.ROOT keeps lowercasing the same on every device; a Turkish locale, for instance,
        // would lowercase "I" to a dotless i.
        return text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    public static boolean ContainsAnyIgnoreCase(String text, String[] values) {
        // An empty array gives false; a null array throws NullPointerException.
        for (String value : values) {
            if (ContainsIgnoreCase(text, value)) return true;
        }
        return false;
    }
}
