/*
 * Concrete main-screen presenter: all request logic is inherited, with the tab activity as its
 * context.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class MainPresenterImpl extends MainPresenter {

    public MainPresenterImpl(BottomTabActivity activity) {
        super(activity);
    }
}
