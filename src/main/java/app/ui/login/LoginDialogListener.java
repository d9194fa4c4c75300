package app.ui.login;

import c.j.p0;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;

/**
 * Implements p0.d without overriding anything; it only holds the ClickHandler.
 */
public class LoginDialogListener implements p0.d {
    public final LoginFragment.ClickHandler owner;

    public LoginDialogListener(LoginFragment.ClickHandler fragment) {
        this.owner = fragment;
    }
}
