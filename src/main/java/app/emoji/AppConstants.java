/*
 * Holds compile-time build constants for the emoji package, plus fallback values of -1 for ints
 * and an empty string for strings.
 */
package app.emoji;

public final class AppConstants {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.sj.emoji";

    /**
     * Holds the same value as APPLICATION_ID.
     */
    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "com.sj.emoji";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int DEFAULT_INT = -1;

    public static final String DEFAULT_STRING = "";
}
