package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies content the app can only read through a Uri into its own folder. */
public class FileSaver {

    /**
     * Copies the image at {@code uriString} into the app's pictures folder as {@code fileName}
     * (a name is made from the time and {@code mimeType} when it is empty) and returns the copy's
     * path; null when the copy fails.
     */
    public static String saveImageToAppDir(Context context, String uriString, String fileName, String mimeType) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (TextUtils.isEmpty(fileName)) {
            String extension = mimeType != null && mimeType.startsWith("image/") ? mimeType.substring(6) : "jpg";
            fileName = "IMG_" + System.currentTimeMillis() + "." + extension;
        }
        File target = new File(dir, fileName);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uriString));
             OutputStream out = new FileOutputStream(target)) {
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
