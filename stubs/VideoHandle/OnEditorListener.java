// Stand-in for EpMedia (com.github.yangjie10930:EpMedia, JitPack only): the result of an ffmpeg
// command.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
