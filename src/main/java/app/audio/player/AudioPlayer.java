/*
 * Wraps one Android MediaPlayer that plays a path or URL string and relays its events to a
 * PlayerCallback. initPlayer creates the player lazily and registers this object as its
 * completion, error and prepared listener. prepareSource resets the player, loads dataSource and
 * prepares asynchronously, and onPrepared then starts playback. After release the field is null,
 * so start and pause do nothing until prepare, or setDataSource with prepared set, builds a new
 * player.
 */
package app.audio.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer player;

    public PlayerCallback callback;

    public String dataSource;

    // When set, a new data source is prepared right away
    public boolean prepared = false;

    public AudioPlayer() {
        initPlayer();
    }

    /**
     * Builds a player only when none exists, so calling it before each prepare keeps a single
     * instance with its listeners.
     */
    private void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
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

    /**
     * The isPlaying guard stops onStart from firing twice when playback is already running.
     */
    private void startPlayback() {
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
            // reset puts the player back in the idle state, which setDataSource needs when a
            // source was loaded before.
            player.reset();
            player.setDataSource(dataSource);
            player.prepareAsync();
            // onPrepare fires as soon as preparation is queued, before the media is ready;
            // playback only begins later in onPrepared.
            if (callback != null) {
                callback.onPrepare();
            }
        } catch (IOException e) {
            // A failed setDataSource prints a stack trace and reports onError to the callback.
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
        // Returning false marks the error as unhandled, so MediaPlayer also calls onCompletion,
        // and the callback gets onError followed by onComplete.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        startPlayback();
    }

    /**
     * With prepared unset the path is only stored, and the caller must call prepare to load it.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        if(prepared) {
            prepareSource();
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    private void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }
}
