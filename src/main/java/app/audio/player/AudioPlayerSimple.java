/*
 * Drives one Android MediaPlayer at full volume and relays its events to a PlayerCallback, leaving
 * the start of playback to the caller. Each setDataSource resets the player and prepares the new
 * source asynchronously. When preparation finishes, onPrepared only reports onPrepare, and the
 * caller then calls start. release stops and frees the player and clears the field, and a later
 * setDataSource or prepare builds a fresh one through initPlayer.
 */
package app.audio.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayerSimple implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer player;

    public PlayerCallback callback;

    public String dataSource;

    public AudioPlayerSimple() {
        initPlayer();
    }

    private void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            // Gains of 1 on both channels are the highest volume setVolume accepts.
            player.setVolume(1F, 1F);
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void pause() {
        pausePlayback();
    }

    private void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void release() {
        if (player != null) {
            // Playback is stopped before the native resources are freed.
            player.stop();
            player.release();
            player = null;
        }
    }

    public void prepare() {
        prepareSource();
    }

    public void start() {
        startPlayback();
    }

    private void startPlayback() {
        // Skips start and onStart while already playing, so repeated start calls report once.
        if (player != null && !player.isPlaying()) {
            player.start();
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    private void prepareSource() {
        initPlayer();
        try {
            player.reset();
            player.setDataSource(dataSource);
            // No callback fires here; onPrepare is reported only from onPrepared, once the media
            // is ready to start.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (callback != null) {
            callback.onError();
        }
        // Returning false leaves the error unhandled, so onCompletion follows and the callback
        // sees onError and then onComplete.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (callback != null) {
            callback.onPrepare();
        }
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        // Each new source discards whatever was loading or playing and prepares again.
        prepareSource();
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }
}
