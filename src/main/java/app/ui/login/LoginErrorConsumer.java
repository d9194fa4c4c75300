/*
 * Drops every Throwable it receives and does not keep the fragment passed to its constructor.
 */
package app.ui.login;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;

import io.reactivex.functions.Consumer;

public class LoginErrorConsumer implements Consumer<Throwable> {

    public LoginErrorConsumer(LoginFragment fragment) {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
