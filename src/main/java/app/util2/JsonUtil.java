package app.util2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Writes objects as JSON (Gson: field names as they are). */
public class JsonUtil {

    /** {@code pretty} writes indented JSON, otherwise compact. */
    public static String toJson(Object value, boolean pretty) {
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        if (pretty) {
            builder.setPrettyPrinting();
        }
        Gson gson = builder.create();
        return gson.toJson(value);
    }
}
