/*
 * Drives one Android MediaPlayer at full volume, relays its events to a PlayerCallback and starts
 * playback by itself once a source is ready. setDataSource stores the path and calls
 * prepareSource. prepareSource resets the player, loads the path and queues asynchronous
 * preparation. onPrepared then calls startPlayback. release stops and frees the player and clears
 * the field, and initPlayer creates a new one on the next prepare.
 */
package app.audio.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayerVolume implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer player;

    public PlayerCallback callback;

    public String dataSource;

    public AudioPlayerVolume() {
        initPlayer();
    }

    private void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            // Gains of 1 on both channels give the highest volume setVolume accepts.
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
        // The guard keeps onStart from repeating when playback is already running.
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
            player.prepareAsync();
            // onPrepare is reported as soon as preparation is queued, not when it finishes;
            // onPrepared starts playback afterwards.
            if (callback != null) {
                callback.onPrepare();
            }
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
        // Returning false marks the error as unhandled, so MediaPlayer calls onCompletion next and
        // the callback receives onError and then onComplete.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        startPlayback();
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        prepareSource();
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }
}
