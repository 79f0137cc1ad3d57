package app.util2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers on pattern strings (SimpleDateFormat). Several names stand for the same
 * pattern or operation because the screens call them so.
 * <p>
 * Parsing is tolerant: text that is only the leading part of the pattern (a date where a date-time
 * is expected) is read with that leading part, text longer than the pattern is read from its end
 * (a date-time where a time is expected), and failing those the leading part of the text that fits
 * the pattern is read. What cannot be read gives null.
 */
public class TimeUtils {

    /** Server date-times, e.g. "2020-05-01 08:30:00". */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT = DATE_PATTERN;
    public static final String dateTimeFormat = DATE_PATTERN;
    public static final String dateFormat = DATE_PATTERN;
    public static final String DEFAULT_FORMAT = DATE_PATTERN;
    public static final String FORMAT_DATE_TIME = DATE_PATTERN;
    public static final String FULL_FORMAT = DATE_PATTERN;
    public static final String PATTERN = DATE_PATTERN;
    public static final String SERVER_FORMAT = DATE_PATTERN;

    /** Days, e.g. a birthday "1990-01-31". */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String FORMAT_DATE = DATE_FORMAT;

    /** Times of day. */
    public static final String FORMAT = "HH:mm:ss";
    public static final String SOURCE_PATTERN = FORMAT;
    public static final String HOUR_MINUTE_FORMAT = "HH:mm";
    public static final String TIME_FORMAT = HOUR_MINUTE_FORMAT;
    public static final String FORMAT_TIME = HOUR_MINUTE_FORMAT;
    public static final String TARGET_PATTERN = HOUR_MINUTE_FORMAT;

    /** An appointment's time as shown to the user. */
    public static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DISPLAY_FORMAT = DISPLAY_PATTERN;
    public static final String timeFormat = DISPLAY_PATTERN;

    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** Reads {@code text} with {@code pattern}; when {@code whole}, all of the text must be used. */
    private static Date tryParse(String text, String pattern, boolean whole) {
        SimpleDateFormat format = sdf(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (position.getErrorIndex() >= 0 || (whole && position.getIndex() != text.length())) {
            return null;
        }
        return date;
    }

    // ---- parsing ----

    public static Date parseDate(String text, String pattern) {
        // an empty text is no date (an empty pattern would read it as 1970-01-01)
        if (text == null || pattern == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        Date date = tryParse(text, pattern, true);
        if (date == null && text.length() < pattern.length()) {
            date = tryParse(text, pattern.substring(0, text.length()), true);
        }
        if (date == null && text.length() > pattern.length()) {
            date = tryParse(text.substring(text.length() - pattern.length()), pattern, true);
        }
        if (date == null) {
            // the leading part that fits the pattern; the rest of the text is ignored
            date = tryParse(text, pattern, false);
        }
        return date;
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    // ---- formatting ----

    public static String format(Date date, String pattern) {
        return date == null ? "" : sdf(pattern).format(date);
    }

    /** The current time in {@code pattern}. */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatDate(String pattern) {
        return format(pattern);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return format(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern);
    }

    public static String currentDate(String pattern) {
        return format(pattern);
    }

    /** Today as {@link #DATE_FORMAT}. */
    public static String currentDate() {
        return format(DATE_FORMAT);
    }

    /** The current time in {@code pattern}, to compare a date with now at that precision. */
    public static String toPattern(String pattern) {
        return format(pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** {@code date} at the given hour and minute, formatted with {@code pattern}. */
    public static String formatTime(Date date, String pattern, int hour, int minute) {
        return format(withTime(date, hour, minute), pattern);
    }

    /** A server date-time re-written in {@code outPattern}. */
    public static String formatTime(String text, String outPattern) {
        return convertFormat(text, DATE_PATTERN, outPattern);
    }

    /** Re-writes {@code text} from {@code inPattern} to {@code outPattern}; "" when it cannot be read. */
    public static String convertFormat(String text, String inPattern, String outPattern) {
        return format(parseDate(text, inPattern), outPattern);
    }

    public static String formatDate(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    public static String formatTime(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    public static String formatDateTime(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    public static String reformatDate(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    public static String convert(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    public static String convertDate(String text, String inPattern, String outPattern) {
        return convertFormat(text, inPattern, outPattern);
    }

    /** One part of a time, e.g. "HH" of "08:30:00" is "08". */
    public static String getTimePart(String text, String inPattern, String partPattern) {
        return convertFormat(text, inPattern, partPattern);
    }

    // ---- arithmetic ----

    /** {@code date} with the given hour and minute and zero seconds. */
    public static Date withTime(Date date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** {@code text} moved by {@code amount} of the Calendar {@code field}, in the same pattern. */
    public static String addTime(String text, String pattern, int field, int amount) {
        Date date = parseDate(text, pattern);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return format(calendar.getTime(), pattern);
    }

    /** Now moved by {@code amount} of the Calendar {@code field}, formatted with {@code pattern}. */
    public static String addTimeOffset(String pattern, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return format(calendar.getTime(), pattern);
    }

    public static String shiftDate(String pattern, int field, int amount) {
        return addTimeOffset(pattern, field, amount);
    }

    /** Whole days from {@code start} to {@code end} (milliseconds). */
    public static long daysBetween(long end, long start) {
        return (end - start) / (24L * 60 * 60 * 1000);
    }

    /** Whole minutes from {@code start} to {@code end} (milliseconds). */
    public static long minutesBetween(long end, long start) {
        return (end - start) / (60L * 1000);
    }

    public static long diffMinutes(long end, long start) {
        return minutesBetween(end, start);
    }

    /**
     * The birth-year group used in "NN后" labels: the two-digit year of {@code birthday} rounded
     * down to a multiple of 5 (1993 gives 90, 2005 gives 5); 0 for null.
     */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        return born.get(Calendar.YEAR) % 100 / 5 * 5;
    }

    // ---- comparison ----

    /**
     * Compares two texts read with {@code pattern}: 1 when {@code a} is later, 0 when equal at that
     * precision, -1 when earlier. Text that cannot be read counts as earliest.
     */
    public static int compareDate(String a, String b, String pattern) {
        Date da = parseDate(a, pattern);
        Date db = parseDate(b, pattern);
        if (da == null || db == null) {
            return da == db ? 0 : (da == null ? -1 : 1);
        }
        return Integer.signum(da.compareTo(db));
    }

    public static int compareTimes(String a, String b, String pattern) {
        return compareDate(a, b, pattern);
    }

    public static int compare(String a, String b, String pattern) {
        return compareDate(a, b, pattern);
    }
}
