/*
 * Profile screen showing the stored birthday and gender. init fills both text views from SpUtil,
 * empty when absent, and routes clicks by id. The birthday row opens a date picker set to today
 * and passes the picked date, with the clicked row, to BirthdaySelectListener. The gender row
 * opens an options dialog that is built once and reused; its male, female and cancel rows each get
 * a listener from the settings package. saveGender writes "user_gender" and refreshes the text.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;

import java.util.Calendar;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.BirthdaySelectListener;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.ConfirmClickListener;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.DialogMessageClickListener;
import p.a.a.a.a.a.a.a.a.a.a.q2.settings.DismissClickListener;

/**
 * Profile screen: the birthday (BirthdaySelectListener stores it, with 5 tips the first time) and
 * the gender chosen in the options dialog.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    public TextView birthdayText;
    public TextView genderText;
    public Dialog optionsDialog;

    /**
     * Stores the chosen gender text under "user_gender" and shows it.
     */
    public static void saveGender(UserInfoActivity activity, String gender) {
        // Stored first and shown second, so the screen matches what init reads the next time it
        // runs.
        SpUtil.getInstance().putString("user_gender", gender);
        activity.genderText.setText(gender);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        birthdayText = findViewById(R.id.tv_birthday);
        genderText = findViewById(R.id.tv_gender);
        // Both fields fall back to an empty string when nothing has been stored yet.
        birthdayText.setText(SpUtil.getInstance().getString("user_birthday", ""));
        genderText.setText(SpUtil.getInstance().getString("user_gender", ""));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_gender).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_birthday) {
            // The picker opens on today's date.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar picked = Calendar.getInstance();
                    // Only the year, month and day are set, so the time of day stays the current
                    // time. The picker's month is zero-based, like Calendar's.
                    picked.set(year, month, dayOfMonth);
                    // v is the birthday row that was clicked, passed on to the listener with the
                    // picked date.
                    new BirthdaySelectListener(UserInfoActivity.this).onTimeSelect(picked.getTime(), v);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.ll_gender) {
            // Built on the first tap and kept, so later taps show the same dialog with the same
            // listeners.
            if (optionsDialog == null) {
                optionsDialog = new Dialog(this);
                optionsDialog.setContentView(R.layout.dialog_gender_options);
                optionsDialog.findViewById(R.id.tv_male).setOnClickListener(new ConfirmClickListener(this));
                optionsDialog.findViewById(R.id.tv_female).setOnClickListener(new DialogMessageClickListener(this));
                optionsDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
            }
            optionsDialog.show();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
