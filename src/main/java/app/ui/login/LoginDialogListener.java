/*
 * Serves as a Graph API request callback for the login fragment's click handler.
 */
package app.ui.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;

/**
 * Implements GraphRequest.GraphJSONObjectCallback with an empty completion callback; it only holds the ClickHandler.
 */
public class LoginDialogListener implements GraphRequest.GraphJSONObjectCallback {
    public final LoginFragment.ClickHandler owner;

    public LoginDialogListener(LoginFragment.ClickHandler fragment) {
        this.owner = fragment;
    }

    /**
     * Both the JSON object and the response, with any error it carries, are ignored.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
    }
}
