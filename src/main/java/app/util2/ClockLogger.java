package app.util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes the alarm and push logs as small text files: one file per entry, in a log folder.
 */
public class ClockLogger {

    /**
     * When {@code enabled}, writes entry {dir, name, content}. A name ending in "_" gets the
     * current time in milliseconds appended, so entries do not overwrite each other.
     */
    public static void log(boolean enabled, String[] entry) {
        if (!enabled || entry == null || entry.length < 3) {
            return;
        }
        String name = entry[1];
        if (name != null && name.endsWith("_")) {
            name = name + System.currentTimeMillis();
        }
        write(entry[0], name, entry[2]);
    }

    public static void logEvent(boolean enabled, String[] entry) {
        log(enabled, entry);
    }

    /** Writes {@code content} to dir/name.txt, creating the folder; failures are only logged. */
    public static void write(String dir, String name, String content) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            LogUtils.logError("ClockLogger: " + e);
        }
    }

    /** Deletes the folder's contents and the folder itself. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
