package app.audio.player;

/**
 * Event hooks the player classes call for start, error, pause, completion and preparation.
 */
public interface PlayerCallback {

    void onStart();

    void onError();

    void onPause();

    void onComplete();

    void onPrepare();
}
