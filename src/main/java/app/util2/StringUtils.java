package app.util2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/** Text helpers. */
public class StringUtils {

    /** HTML text as styled text, on every Android version. */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlCompat(String html) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** True for a run of digits only ("0", "42"); false for empty, signs or other text. */
    public static boolean isNonNegativeInteger(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Turns "\\uXXXX" escapes into the characters they name; other text stays as it is. */
    public static String decodeUnicodeEscapes(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2, i + 6)) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int from, int to) {
        if (to > text.length()) {
            return false;
        }
        for (int i = from; i < to; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
