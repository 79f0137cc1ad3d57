package app.constants;

import com.meltavex.tata.MyApplication;

public class StoragePaths {
    public static final String TOKEN_KEY = "client.token";
    public static final String USER_KEY = "client.user";
    public static final String CONFIG_KEY = "client.config";
    public static final String CONFIG_EFFECTIVE_TIME_KEY = "client.config.effectivetime";
    public static final String FILE_PROVIDER_AUTHORITY = "com.meltavex.tata.fileprovider";
    /**
     * These paths are resolved when the class first loads, so MyApplication.getInstance() must
     * already return a context by then. If getExternalFilesDir returns null, for example with no
     * external storage, loading this class throws.
     */
    public static final String LOG_DIR = MyApplication.getInstance().getExternalFilesDir("/log/").getAbsolutePath();
    public static final String PUSH_LOG_DIR = MyApplication.getInstance().getExternalFilesDir("/pushlog/").getAbsolutePath();
    public static final String RECORD_DIR = MyApplication.getInstance().getExternalFilesDir("/record/").getAbsolutePath();
    public static final String PHOTO_DIR = MyApplication.getInstance().getExternalFilesDir("/photo/").getAbsolutePath();
    public static final String APK_DIR = MyApplication.getInstance().getExternalFilesDir("/apk/").getAbsolutePath();
    public static final String DOWNLOAD_DIR = MyApplication.getInstance().getExternalFilesDir("/download/").getAbsolutePath();
    public static final String RINGTONE_DIR = MyApplication.getInstance().getExternalFilesDir("/ringtone/").getAbsolutePath();
    /**
     * This directory sits inside RINGTONE_DIR.
     */
    public static final String RANDOM_RINGTONE_DIR = MyApplication.getInstance().getExternalFilesDir("/ringtone/random/").getAbsolutePath();

}
