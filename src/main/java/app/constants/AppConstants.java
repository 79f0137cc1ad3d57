package app.constants;

/**
 * Shared tuning values. Times are in milliseconds unless the name says seconds.
 */
public class AppConstants {
    public static final int DEFAULT_RETRY_LIMIT = 20;
    public static final int THREAD_POOL_SIZE = 10;
    /**
     * This field is not final, so any class can change it at runtime. Readers get whatever value
     * was assigned last.
     */
    public static long retryIntervalMillis = 2000;
    public static final String LOG_FILE_SUFFIX = ".txt";
    public static final int QUEUE_CAPACITY = 10;
    public static final int CONNECT_TIMEOUT_SECONDS = 30;
    public static final int MAX_CONCURRENT_TASKS = 10;
    public static final int BATCH_SIZE = 12;
    public static final long CACHE_EXPIRY_MILLIS = 1200;
    public static final long NO_DELAY_MILLIS = 0L;
    public static final long REFRESH_INTERVAL_MILLIS = 1200;
    public static final long HEARTBEAT_INTERVAL_MILLIS = 600;
    public static final int PRIORITY_LEVEL = 1;
    public static final int BUFFER_SIZE = 256;
    public static final int MAX_RETRY_COUNT = 10;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String SERVICE_NAME = "service";
}
