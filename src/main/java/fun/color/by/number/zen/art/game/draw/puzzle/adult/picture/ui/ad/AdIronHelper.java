/*
 * Declares a lifecycle observer with no state and no callbacks.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad;

import androidx.lifecycle.LifecycleObserver;

public class AdIronHelper implements LifecycleObserver {
}
