package app.audio;

import android.media.MediaPlayer;

import com.base.lib.utils.AppLog;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableJust;

//音频播放器管理类
public class AudioPlayer {
    public MediaPlayer player;
    public boolean paused;
    public String url;

    /**
     * stop() hands stop and release to the Observable.just chain and returns without waiting, so the player
     * may still be live on return; failures there reach the empty second callback and are dropped.
     */
    public synchronized void stop() {
        if (player != null) {
            try {
                // Cleared first so isPaused() reads false once playback has been stopped.
                paused = false;
                final MediaPlayer stopped = player;
                player = null;
                io.reactivex.Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object flowable) throws Exception {
                        stopped.stop();
                        stopped.release();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Always builds a new MediaPlayer and replaces the field; an earlier instance is released
     * here. Playback loops and starts by itself once preparation ends.
     */
    public final synchronized void prepare(final String url) {
        try {
            if (player != null) {
                player.release();
            }
            final MediaPlayer created = player = new MediaPlayer();
            //为MediaPlayer设置媒体文件来源。
            player.setDataSource(url);

            //为MediaPlayer设置是否需要循环播放。
            player.setLooping(true);

            //计算已经缓冲的百分比
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    AppLog.d("BottomTabActivity", percent + "");
                }
            });

            //到达准备完毕状态
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            // prepareAsync is issued through the Observable.just chain; if it fails, the empty error callback
            // swallows it and nothing plays.
            io.reactivex.Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer() {
                @Override
                public void accept(Object flowable) throws Exception {
                    created.prepareAsync();
                }
            }, new Consumer() {
                @Override
                public void accept(Object throwable) throws Exception {

                }
            });

        } catch (IOException e) {
            // Only setDataSource throws IOException here; the new player then stays in the field
            // unprepared.
            AppLog.d("BottomTabActivity", "设置资源，准备阶段出错");
            e.printStackTrace();
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized boolean isPlaying(){
        return player==null?false:player.isPlaying();
    }

    public synchronized void pause() {
        if(player==null)
            return;
        if (player.isPlaying()) {
            // Set only when something was really playing, so pausing an idle player leaves
            // isPaused() false.
            paused = true;
            player.pause();
        }
    }

    public synchronized void resume() {
        if(player==null)
            return;
        if (!player.isPlaying()) {
            paused = false;
            player.start();
        }
    }

    //播放指定音乐
    public synchronized void play(final String url) {
        // With a null player the try block throws, the catch absorbs it, and finally still calls
        // prepare, so this also works as the first call.
        this.url = url;
        try {
            if (!player.isPlaying()) {
                paused = false;

                // Reset runs only when not playing; either way prepare replaces the field with a
                // fresh player.
                player.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            prepare(url);
        }
    }
}
