package app.download;

/** Progress and outcome of a Downloader download; called on the main thread. */
public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total);

    /** {@code localUrl} is the downloaded file's path. */
    void onSuccess(String localUrl);

    void onFailure(String errorInfo);
}
