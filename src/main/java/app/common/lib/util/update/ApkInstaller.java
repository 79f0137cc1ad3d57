package app.common.lib.util.update;

import android.app.Activity;
import android.content.Context;

/**
 * The update dialog's form of the app-update helper; the work is done by
 * shared.app.common.util.update.ApkInstaller. Here ensureInstallPermission checks the install
 * permission and requestInstallPermission opens the system page to grant it.
 */
public class ApkInstaller {

    public interface DownloadListener {
        void onStart();

        void onProgress(long max, long current);

        void onDownloadSuccess(String path);

        void onError(Exception e);

        void onCancel();
    }

    public interface InstallListener {
        void onSuccess();

        void onError(Exception e);
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    public static DownloadTask download(Context context) {
        return new DownloadTask(context);
    }

    public static boolean isDownloading() {
        return shared.app.common.util.update.ApkInstaller.isDownloading();
    }

    public static void cancelDownload() {
        shared.app.common.util.update.ApkInstaller.cancelDownload();
    }

    public static void openInBrowser(Context context, String url) {
        shared.app.common.util.update.ApkInstaller.openInBrowser(context, url);
    }

    public static void install(Activity activity, String path, final InstallListener listener) {
        shared.app.common.util.update.ApkInstaller.install(activity, path,
                new shared.app.common.util.update.ApkInstaller.InstallCallback() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Exception error) {
                        listener.onError(error);
                    }
                });
    }

    /** Checks the install permission: onGranted when the app has it, onDenied otherwise. */
    public static void ensureInstallPermission(Activity activity, PermissionListener listener) {
        shared.app.common.util.update.ApkInstaller.requestInstallPermission(activity, adapt(listener));
    }

    /** Opens the system page to allow installing; on return, onGranted or onDenied. */
    public static void requestInstallPermission(Activity activity, PermissionListener listener) {
        shared.app.common.util.update.ApkInstaller.openInstallSettings(activity, adapt(listener));
    }

    private static shared.app.common.util.update.ApkInstaller.PermissionCallback adapt(final PermissionListener listener) {
        return new shared.app.common.util.update.ApkInstaller.PermissionCallback() {
            @Override
            public void onGranted() {
                listener.onGranted();
            }

            @Override
            public void onDenied() {
                listener.onDenied();
            }
        };
    }

    /** One APK download: setUrl(..).setListener(..).start(). */
    public static class DownloadTask {
        private final shared.app.common.util.update.ApkInstaller.DownloadTask task;

        DownloadTask(Context context) {
            task = shared.app.common.util.update.ApkInstaller.newDownloadTask(context);
        }

        public DownloadTask setUrl(String url) {
            task.url(url);
            return this;
        }

        public DownloadTask setListener(final DownloadListener listener) {
            task.listener(new shared.app.common.util.update.ApkInstaller.DownloadCallback() {
                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onSuccess(String path) {
                    listener.onDownloadSuccess(path);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onError(Exception error) {
                    listener.onError(error);
                }

                @Override
                public void onProgress(long total, long progress) {
                    listener.onProgress(total, progress);
                }
            });
            return this;
        }

        public void start() {
            task.start();
        }
    }
}
