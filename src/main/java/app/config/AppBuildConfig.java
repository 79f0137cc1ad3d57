/*
 * Holds fixed build settings as compile-time constants: a release build type, debug and test flags
 * off, and a version name and code.
 */
package app.config;

public final class AppBuildConfig {

    public static final boolean DEBUG = false;

    public static final String VERSION_NAME = "1.0.0";

    public static final int VERSION_CODE = 1;

    public static final String APPLICATION_ID = "com.example.app";

    public static final String CHANNEL = "Huawei";

    public static final String BUILD_TYPE = "release";

    public static final boolean IS_TEST = false;
}
