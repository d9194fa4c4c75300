/*
 * Handles a tap on a toggle: when selected it constructs a BelnoNorDialog for the adapter's
 * activity; otherwise it reveals the title text and hides it again two seconds later.
 */
package app.dailyimage.adapter;

import android.view.View;

import java.util.concurrent.TimeUnit;

import app.belnonor.dialog.BelnoNorDialog;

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
            io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new HideViewAction2(adapter)).subscribe();
        }
    }
}
