package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

/**
 * Implements c.g.a.c.b with no members. The activity argument is dropped.
 */
public class UserInfoCallback implements c.g.a.c.b {

    public UserInfoCallback(UserInfoActivity activity) {
    }
}
