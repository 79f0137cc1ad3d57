/*
 * Manages app updates through one static current call guarded by the class lock.
 * DownloadTask.start cancels any earlier download and makes its own call current. It streams the
 * body into a fixed file, posting progress, success, cancel or error to the main thread. The
 * install-permission helpers report whether the app may install packages, and openInstallSettings
 * re-checks when the user returns from the settings page. install then passes the file to the
 * system installer.
 */
package shared.app.common.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.activityresult.ActivityResultHelper;
import app.activityresult.ActivityResultListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: downloads the new APK into the app's apk folder (one download at a time), checks and
 * asks for the "install unknown apps" permission, and hands the APK to the system installer.
 * Callbacks run on the main thread.
 */
public class ApkInstaller {

    public interface DownloadCallback {
        void onStart();

        void onSuccess(String path);

        void onCancel();

        void onError(Exception error);

        void onProgress(long total, long progress);
    }

    public interface InstallCallback {
        void onSuccess();

        void onError(Exception error);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The download in progress, or null. Replaced by start and cleared by finish, always under the
     * class lock.
     */
    private static Call currentCall;

    public static DownloadTask newDownloadTask(Context context) {
        return new DownloadTask(context);
    }

    public static synchronized boolean isDownloading() {
        // False once the call is cancelled, even before its failure callback has cleared the
        // field.
        return currentCall != null && !currentCall.isCanceled();
    }

    /** Stops the running download; its callback hears onCancel. */
    public static synchronized void cancelDownload() {
        if (currentCall != null) {
            // The call stays current until its onFailure runs finish; the cancel is reported there
            // as onCancel.
            currentCall.cancel();
        }
    }

    /** Opens {@code url} in the browser, the fallback when the APK cannot be had here. */
    public static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any RuntimeException, such as no app handling the link, is swallowed, so nothing
            // happens.
            context.startActivity(intent);
        } catch (RuntimeException ignore) {
        }
    }

    /** Hands the APK at {@code path} to the system installer. */
    public static void install(Activity activity, String path, InstallCallback callback) {
        try {
            File apk = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // the update's own provider (MNUpdateApkFileProvider)
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updateFileProvider", apk);
                // Grants the installer read access to the content Uri; the file Uri used below
                // Android 7 needs no grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // Reports only that the installer screen was started, not that installation finished.
            if (callback != null) callback.onSuccess();
        } catch (Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    /** True when this app may install packages (always below Android 8). */
    private static boolean canInstall(Context context) {
        // Below Android 8 there is no per-app switch, so it returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Checks the install permission: onGranted when the app has it, onDenied otherwise. */
    public static void requestInstallPermission(Activity activity, PermissionCallback callback) {
        // Answers synchronously from the current state; it shows no prompt.
        if (canInstall(activity)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Opens the system page where the user allows this app to install apps; checks again on return. */
    public static void openInstallSettings(final Activity activity, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            new ActivityResultHelper(activity).startForResult(intent, new ActivityResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // Any result code leads to a fresh check, since the settings page's result
                    // does not say what the user chose.
                    requestInstallPermission(activity, callback);
                }
            });
        } catch (RuntimeException e) {
            callback.onDenied();
        }
    }

    /** One APK download: url(..).listener(..).start(). */
    public static class DownloadTask {
        private final Context context;
        private String url;
        private DownloadCallback listener;

        DownloadTask(Context context) {
            // The application context is kept, so a task does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public DownloadTask url(String url) {
            this.url = url;
            return this;
        }

        public DownloadTask listener(DownloadCallback listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            final DownloadCallback callback = listener;
            final Request request;
            try {
                // A malformed or null url makes the builder throw; this is reported through
                // onError and nothing is downloaded.
                request = new Request.Builder().url(url).build();
            } catch (final RuntimeException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
                return;
            }
            File dir = context.getExternalFilesDir("apk"); // StoragePaths.APK_DIR, read from this context
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Every download writes the same file, named after the package, so a new one
            // overwrites the last.
            final File target = new File(dir, context.getPackageName() + ".apk");
            final Call call;
            synchronized (ApkInstaller.class) {
                // A download already running is cancelled and its own callback gets onCancel; the
                // new call then becomes current.
                cancelDownload();
                call = CLIENT.newCall(request);
                currentCall = call;
            }
            // Called directly on the thread that called start, before the request is queued.
            callback.onStart();
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, final IOException e) {
                    synchronized (ApkInstaller.class) {
                        // The own check is read before finish clears the field. A call that was
                        // already replaced leaves the shared file alone, since the newer download
                        // is writing it.
                        boolean own = currentCall == c;
                        finish(c);
                        if (own) {
                            target.delete();
                        }
                    }
                    // A cancelled call, including one cancelled mid-read, ends here with
                    // isCanceled true, so the user sees onCancel, not an error.
                    if (c.isCanceled()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCancel();
                            }
                        });
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (ResponseBody body = response.body()) {
                        // A non-2xx status or missing body becomes an IOException and takes the
                        // same path as a network failure.
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // This is -1 when the server sends no length; progress then reports done
                        // as the total too.
                        final long total = body.contentLength();
                        long done = 0;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                                done += count;
                                final long progress = done;
                                // One post per read of up to 8192 bytes, so a 1 MB file gives
                                // about 128 progress calls.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(total > 0 ? total : progress, progress);
                                    }
                                });
                            }
                        }
                        // The call is cleared from currentCall before success is posted, so
                        // isDownloading is already false in onSuccess.
                        finish(c);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(target.getAbsolutePath());
                            }
                        });
                    } catch (IOException e) {
                        onFailure(c, e);
                    }
                }
            });
        }

        private static void finish(Call call) {
            synchronized (ApkInstaller.class) {
                // Clears the field only if this call is still current, so a finished older call
                // cannot clear a newer one.
                if (currentCall == call) {
                    currentCall = null;
                }
            }
        }

        private static void post(Runnable runnable) {
            MAIN.post(runnable);
        }
    }
}
