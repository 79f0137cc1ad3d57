/*
 * Builds the target file from the URL's last path segment, then runs the request on OkHttp's own
 * thread. The body is streamed to the file there. Progress, success and failure are posted through
 * a main-looper Handler, which delivers them in the order they were posted. An existing file of
 * the same name is overwritten.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.constants.StoragePaths;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a ringtone into the ringtone folder (random ringtones into its "random" sub-folder),
 * under the file name the URL ends with. The listener hears about it on the main thread.
 */
public class Downloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(String url, boolean isRandom, final DownloadListener listener) {
        // This failure and the bad-URL failure below are reported synchronously on the caller's
        // thread, and onStart is not called for them.
        if (TextUtils.isEmpty(url)) {
            listener.onFailure("empty url");
            return;
        }
        final File dir = new File(isRandom ? StoragePaths.RANDOM_RINGTONE_DIR : StoragePaths.RINGTONE_DIR);
        String name = fileNameOf(url);
        final File target = new File(dir, name);
        final Request request;
        try {
            // The OkHttp builder throws for a malformed URL or a scheme other than http or https.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFailure("bad url: " + url);
            return;
        }
        // onStart runs on the caller's thread, before the call is queued.
        listener.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources releases the connection on every path,
                // including an unsuccessful HTTP status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "HTTP " + response.code() + " " + url);
                        return;
                    }
                    // The folder is only created once a successful response has arrived.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length; it is passed to
                    // onProgress unchanged.
                    final long total = body.contentLength();
                    long current = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            current += count;
                            // This copies the running count, because the posted Runnable needs a
                            // final value. Progress is posted once per read, so once per chunk of
                            // at most 8192 bytes.
                            final long done = current;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(done, total);
                                }
                            });
                        }
                    }
                    // The main Handler runs posts in order, so onSuccess always comes after the
                    // last onProgress.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // A partly written file is removed when reading or writing fails.
                    target.delete();
                    fail(listener, String.valueOf(e));
                }
            }
        });
    }

    public static void downloadWithXUtils(String url, boolean isRandom, DownloadListener listener) {
        download(url, isRandom, listener);
    }

    private static void fail(final DownloadListener listener, final String info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(info);
            }
        });
    }

    /** "http://h/a/b.mp3?x=1" gives "b.mp3"; a URL without a name gives a time-based one. */
    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "sound_" + System.currentTimeMillis() : name;
    }
}
