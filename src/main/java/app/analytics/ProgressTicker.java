/*
 * Reposts a new copy of itself on the player's handler every 100 ms for as long as the player has
 * a mediaPlayer and is in the PLAYING state; the first run that finds either condition false stops
 * the chain.
 */
package app.analytics;

public class ProgressTicker implements Runnable {
    public final VideoPlayer player;

    public ProgressTicker(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.mediaPlayer == null) {
            return;
        }

        if (player.state != VideoPlayer.PlayerState.PLAYING) {
            return;
        }
        player.handler.postDelayed(new ProgressTicker(player), 100);
    }
}
