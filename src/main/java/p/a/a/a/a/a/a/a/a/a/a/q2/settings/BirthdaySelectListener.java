/*
 * Handles a birthday chosen in the date picker. It formats the date as yyyy-MM-dd, logs an
 * analytics event with it, saves it under user_birthday and shows it in the activity's
 * birthdayText. Only the first save adds a bonus.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import android.os.Bundle;
import android.view.View;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import app.analytics.AnalyticsTracker;
import app.event.RewardEvent2;
import org.greenrobot.eventbus.EventBus;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdaySelectListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final UserInfoActivity activity;

    public BirthdaySelectListener(UserInfoActivity user_info_activity) {
        this.activity = user_info_activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // This check must stay before the putString below. Once the key is stored, later picks
        // skip addTips(5) and the RewardEvent2 post, so the bonus is granted at most once while
        // the key remains.
        if (!SpUtil.getInstance()
                .contains("user_birthday")) {
            AppLog.d("onTimeSelect", "benefitUpdate");
            app.util.AppUtils2.addTips(5);
            EventBus.getDefault()
                    .post(new RewardEvent2());
        }
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Bundle bundle = new Bundle();
        bundle.putString("value", birthday);
        AnalyticsTracker.getInstance()
                .logEvent("user_birthday", bundle);

        SpUtil.getInstance()
                .putString("user_birthday", birthday);
        activity.birthdayText.setText(birthday);
    }
}
