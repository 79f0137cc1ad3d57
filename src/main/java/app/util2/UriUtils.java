/*
 * Turns a picked image's Uri into a file path the app can open. getPath tries the cheapest source
 * first: the Uri's own path, then the media store's DATA column, then a copy streamed into the
 * app's cache folder. queryDataColumn and copyToCache catch their failures and return null, so
 * getPath falls through to the next step or hands null to the caller.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A file path for a picked or cropped image's Uri. */
public class UriUtils {

    /**
     * file: Uris give their path; content: Uris give the media store's file path when it has one,
     * otherwise the content is copied into the app's cache folder and that copy's path is given.
     * Null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri and its path is used as it stands.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        // A DATA path the process cannot read is not returned; the content is copied instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    public static String getRealPath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        // Only the DATA column is asked for; a provider without it gives index -1, and any query
        // exception gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception ignore) {
        }
        if (name != null) {
            // getName keeps only the last path segment, so a display name like "a/b.jpg" becomes
            // "b.jpg" inside the cache folder.
            name = new File(name).getName();
        }
        // With no usable name, a timestamp name is used; a copy under an existing name overwrites
        // that file.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "uri_" + System.currentTimeMillis();
        }
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // The resolver can give null instead of a stream; that case returns null like any
            // other failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
