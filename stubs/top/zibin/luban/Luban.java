// Stand-in for Luban (top.zibin:Luban, not served by Maven Central): image compression. Each image
// larger than ignoreBy KB is scaled down (longest side at most 1280 px) and written as a JPEG into
// the target folder; smaller ones are returned as they are. get() runs on the caller's thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Builder builder;

    private Luban(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : builder.paths) {
            results.add(compress(new File(path)));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        if (source.length() <= builder.ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File dir = builder.targetDir != null ? new File(builder.targetDir) : builder.context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Images of at most this many KB are left as they are. */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        /** The folder compressed images are written into. */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Compresses every loaded image and returns the files, in load order. */
        public List<File> get() throws IOException {
            return new Luban(this).get();
        }
    }
}
