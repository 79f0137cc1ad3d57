package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meltavex.tata.MyApplication;

/**
 * The app's one preferences store ("client.token", "client.user", "client.config", ...):
 * objects are kept as JSON under their key, plain values as they are.
 */
public class PrefsUtils {

    private static final String PREFS_NAME = "client";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Saves {@code value} as JSON under {@code key}; null removes the key. */
    public static void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }

    /** The object saved under {@code key}, or null when there is none or it cannot be read. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves a String, Integer, Long, Float or Boolean under {@code key} (anything else as text). */
    public static void putPreference(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The value saved under {@code key}, of the same type as {@code defaultValue}, else that default. */
    public static Object getPreference(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            }
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
