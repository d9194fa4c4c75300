package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main;

import android.content.Context;

import app.account.benefit.HomePresenter;

/**
 * Loads the account's tips and diamonds from the server, or sends the local ones.
 */
public abstract class MainPresenter extends HomePresenter {

    /**
     * Any Context works here; MainPresenterImpl passes the main activity.
     */
    public MainPresenter(Context context) {
        super(context);
    }
}
