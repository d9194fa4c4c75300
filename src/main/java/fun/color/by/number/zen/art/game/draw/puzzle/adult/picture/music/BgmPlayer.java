package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.music;

import android.media.MediaPlayer;

import com.base.lib.utils.AppLog;

import java.io.IOException;

/**
 * Looping background music of the theme screens. source is the path last started or loaded and
 * prepared tells whether it is ready to play.
 */
public class BgmPlayer {
    public MediaPlayer player;
    public boolean prepared;
    public boolean paused;
    public String source;

    /** Replaces the current track by path and plays it at once; throws when it can't be read. */
    public synchronized void start(String path) throws IOException {
        // stop() first releases any earlier player, so this object holds at most one MediaPlayer
        // at a time.
        stop();
        source = path;
        player = new MediaPlayer();
        player.setDataSource(path);
        player.setLooping(true);
        player.prepare();
        // prepared is set only after prepare() returns; if prepare() throws, the player stays
        // unprepared and play() will not start it.
        prepared = true;
        player.start();
    }

    /** Replaces the current track by path, preparing it in the background; it plays once ready. */
    public synchronized void load(String path) {
        stop();
        source = path;
        // The local copy lets the callback tell whether it still belongs to the current player.
        final MediaPlayer mediaPlayer = player = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    synchronized (BgmPlayer.this) {
                        // A later start, load or stop has replaced or released this player, so it
                        // must not be started.
                        if (player != mediaPlayer) {
                            return;
                        }
                        prepared = true;
                        paused = false;
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A failed load leaves player set but unprepared; play() and isPlaying() then do
            // nothing until the next start, load or stop.
            AppLog.d("BgmPlayer", "load failed: " + path);
        }
    }

    public synchronized void play() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
        // paused is cleared even when nothing starts, for example while a load is still preparing.
        paused = false;
    }

    public synchronized void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public synchronized void stop() {
        if (player != null) {
            // MediaPlayer.stop() is valid only once the player is prepared, so an unprepared
            // player is just released.
            if (prepared) {
                player.stop();
            }
            player.release();
            player = null;
        }
        prepared = false;
        paused = false;
    }
}
