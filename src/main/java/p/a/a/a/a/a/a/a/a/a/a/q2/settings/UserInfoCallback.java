package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

/**
 * Implements com.bigkoo.pickerview.listener.OnTimeSelectChangeListener with no members. The activity argument is dropped.
 */
public class UserInfoCallback implements com.bigkoo.pickerview.listener.OnTimeSelectChangeListener {

    public UserInfoCallback(UserInfoActivity activity) {
    }
}
