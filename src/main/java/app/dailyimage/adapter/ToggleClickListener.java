package app.dailyimage.adapter;

import android.view.View;

import java.util.concurrent.TimeUnit;

import app.belnonor.dialog.BelnoNorDialog;

/**
 * A selected reward opens the dialog; otherwise a hidden title is shown and a refresh runs after
 * two seconds.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final RewardStateConsumer owner;
    public final Boolean selected;

    public ToggleClickListener(RewardStateConsumer owner, Boolean selected) {
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        if (this.selected) {
            new BelnoNorDialog(this.owner.adapter.activity);
        } else if (this.owner.adapter.titleText.getVisibility() != View.VISIBLE) {
            DailyImageAdapter adapter = this.owner.adapter;
            adapter.titleText.setVisibility(View.VISIBLE);
            u.a.j_2.w(2L, TimeUnit.SECONDS).v(u.a.z.a.b).p(u.a.s.a.a.a()).e(u.a.w.b.a.d, u.a.w.b.a.d, new PeriodicRefresher(adapter), u.a.w.b.a.c_4).s();
        }
    }
}
