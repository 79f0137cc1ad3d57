package app.net.multipart;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of the multipart uploads: plain text fields and file parts.
 */
public class RequestBodyUtil {

    /** A text form field (text/plain). A null value is sent as an empty string. */
    public static RequestBody textBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /** A file part named {@code name}, of the given MIME type, with the file's own name. */
    public static MultipartBody.Part mediaPart(String mimeType, File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /** An image part named {@code name}; its type is guessed from the file name (JPEG if unknown). */
    public static MultipartBody.Part imagePart(File file, String name) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return mediaPart(mimeType != null && mimeType.startsWith("image/") ? mimeType : "image/jpeg", file, name);
    }

    /** One image part per file, all under the same name (e.g. "pics[]"). */
    public static List<MultipartBody.Part> imagePartList(List<File> files, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(imagePart(file, name));
        }
        return parts;
    }
}
