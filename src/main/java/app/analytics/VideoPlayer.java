package app.analytics;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video file into a TextureView. A pause asked for while the file is still preparing
 * is kept (pendingPause) and applied when it is ready, instead of starting.
 */
public class VideoPlayer {
    public enum PlayerState { IDLE, INITIALIZED, PREPARING, PLAYING, PAUSED, STOPPED }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public volatile PlayerState state = PlayerState.IDLE;
    public boolean pendingPause;

    public VideoPlayer() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (pendingPause) {
                    pendingPause = false;
                    state = PlayerState.PAUSED;
                } else {
                    start();
                }
            }
        });
    }

    public void setSurface(TextureView textureView) {
        textureView.setSurfaceTextureListener(new SurfaceListener(this));
    }

    public void reset() {
        mediaPlayer.reset();
        state = PlayerState.IDLE;
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
        state = PlayerState.INITIALIZED;
    }

    /** Prepares the source set by setDataSource; without one it does nothing. */
    public void prepareAsync() {
        if (state == PlayerState.INITIALIZED) {
            state = PlayerState.PREPARING;
            mediaPlayer.prepareAsync();
        }
    }

    void start() {
        mediaPlayer.start();
        state = PlayerState.PLAYING;
        handler.post(new ProgressTicker(this));
    }

    public boolean isPrepareing() {
        return state == PlayerState.PREPARING;
    }

    public boolean isPendingPause() {
        return pendingPause;
    }

    public void pendingPause() {
        pendingPause = true;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public boolean isPaused() {
        return state == PlayerState.PAUSED;
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            mediaPlayer.pause();
            state = PlayerState.PAUSED;
        }
    }

    public void resume() {
        if (state == PlayerState.PAUSED) {
            start();
        }
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /** Stops and releases the player; it can't be used again. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            if (state == PlayerState.PLAYING || state == PlayerState.PAUSED) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = PlayerState.STOPPED;
    }
}
