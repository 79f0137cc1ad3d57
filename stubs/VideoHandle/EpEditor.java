// Stand-in for EpMedia (com.github.yangjie10930:EpMedia, JitPack only, not on Maven Central), whose
// ffmpeg is native code not available here. execCmd runs on a worker thread: when every "-i" input
// of the command exists, the output (the command's last word) is written as a copy of the first
// input (no re-encoding or mixing) and the listener gets onProgress(1) and onSuccess; otherwise
// onFailure.
package VideoHandle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    /** cmd: ffmpeg arguments without "ffmpeg"; duration: the output's length in microseconds, for progress. */
    public static void execCmd(final String cmd, final long duration, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = EpEditor.run(cmd);
                if (listener == null) return;
                if (ok) {
                    listener.onProgress(1f);
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }, "EpEditor").start();
    }

    private static boolean run(String cmd) {
        if (cmd == null) return false;
        String[] words = cmd.trim().split("\\s+");
        List<File> inputs = new ArrayList<>();
        for (int i = 0; i < words.length - 1; i++) {
            if ("-i".equals(words[i])) inputs.add(new File(words[i + 1]));
        }
        if (inputs.isEmpty() || words.length < 2) return false;
        for (File input : inputs) {
            if (!input.isFile()) return false;
        }
        File output = new File(words[words.length - 1]);
        if (output.exists()) return false; // ffmpeg does not overwrite without -y
        try {
            File parent = output.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
            Files.copy(inputs.get(0).toPath(), output.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
