/*
 * Lists the colour groups of a picture as rows with a progress ring, number and finished mark, and
 * tracks one selected row by position in selectedIndex. fillRegion counts a painted region against
 * its group off the main thread, then refreshes that row. When a group becomes complete it is
 * reported to selectionListener and, if enabled, FinishedItemObserver runs one second later to
 * drop finished rows and move the selection. pendingCollects holds one entry per scheduled removal
 * and blocks taps meanwhile.
 */
package app.imagelist;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.data.model.ColorGroup;
import app.data.model.MapRegion;
import app.decoration.FloatProgressListener;
import app.decoration.IntProgressListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.PaintProcessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class ColorListAdapter extends BaseQuickAdapter<ColorGroup, BaseViewHolder> {
    /**
     * An adapter position, not a group number; after rows are removed it can point past the end,
     * which getSelectedItem checks.
     */
    public int selectedIndex = 0;
    public SelectionChecker selectionChecker;
    public CompleteListener selectionListener;
    public Disposable subscription;
    /**
     * Used only as a counter of pending automatic removals; the Boolean values themselves are
     * never read.
     */
    public List<Boolean> pendingCollects = new ArrayList<>();
    /**
     * Fixed at construction; both this and canAutoAdvance must be true for finished groups to be
     * removed automatically.
     */
    public final boolean autoAdvance;
    public Disposable disposable;
    public boolean canAutoAdvance = true;

    public ColorListAdapter(int layoutResId, List<ColorGroup> items, boolean autoAdvance) {
        super(layoutResId, items);
        new HashMap<>();
        this.autoAdvance = autoAdvance;
    }

    /**
     * Binds one row. The selected row is scaled up and marked. A complete group shows the finished
     * icon. Otherwise the progress view animates from its last state to the new fraction, and the
     * row gets a click listener for its position.
     */
    public void convert(BaseViewHolder holder, ColorGroup item) {
        if (this.getData() != null && this.getData().size() > 0) {
            int itemIndex;
            if (item != null && !this.getData().isEmpty()) {
                itemIndex = this.getData().indexOf(item);
            } else {
                itemIndex = -1;
            }

            int adapterPosition = holder.getAdapterPosition();
            StringBuilder message = new StringBuilder();
            message.append(itemIndex);
            message.append("-");
            message.append(adapterPosition);
            AppLog.d("colorListAdapter", message.toString());
            PaintProcessView progressView = (PaintProcessView)holder.getView(R.id.paintProcessView);
            ImageView finishedIcon = (ImageView)holder.getView(R.id.ivFinish);
            RelativeLayout showLayout = (RelativeLayout)holder.getView(R.id.rlShow);
            ImageView selectIcon = (ImageView)holder.getView(R.id.ivSelect);
            // Selection is compared by position, so when rows shift the highlight stays on the
            // index rather than following the group.
            holder.itemView.setSelected(this.selectedIndex == adapterPosition);
            if (this.selectedIndex == adapterPosition) {
                showLayout.setScaleX(1.2F);
                showLayout.setScaleY(1.2F);
                if (selectIcon != null) {
                    selectIcon.setVisibility(View.VISIBLE);
                }
            } else {
                showLayout.setScaleX(1.0F);
                showLayout.setScaleY(1.0F);
                if (selectIcon != null) {
                    selectIcon.setVisibility(View.GONE);
                }
            }

            if (item != null) {
                if (item.finishedCount == item.totalCount) {
                    progressView.setVisibility(View.GONE);
                    finishedIcon.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    finishedIcon.setVisibility(View.GONE);
                    int number = item.number;
                    int totalCount = item.totalCount;
                    int finishedCount = item.finishedCount;
                    progressView.fillColor = item.color;
                    // Clamped so the ring never passes full; for example 12 of 10 is drawn as 10
                    // of 10.
                    if (finishedCount > totalCount) {
                        finishedCount = totalCount;
                    }

                    // Fraction of maxProgress; for example 3 of 12 regions with maxProgress 100
                    // gives 25.0. A group with 0 of 0 takes the finished branch above and never
                    // reaches this division.
                    float targetProgress = (float)finishedCount / (float)totalCount * progressView.maxProgress;
                    progressView.value = number;
                    progressView.postInvalidate();
                    ValueAnimator progressAnimator = ValueAnimator.ofFloat(new float[]{progressView.progress, targetProgress});
                    long duration = 100L;
                    progressAnimator.setDuration(duration);
                    progressAnimator.setTarget(progressView);
                    progressAnimator.addUpdateListener(new FloatProgressListener(progressView));
                    progressAnimator.start();
                    // The count animator starts from value, which was just set to the group
                    // number, and runs linearly to finishedCount over 100 ms.
                    ValueAnimator numberAnimator = ValueAnimator.ofInt(new int[]{progressView.value, finishedCount});
                    numberAnimator.setDuration(duration);
                    numberAnimator.setInterpolator(new LinearInterpolator());
                    numberAnimator.addUpdateListener(new IntProgressListener(progressView));
                    numberAnimator.start();
                    // Stored as the start point so the next bind animates from this fraction.
                    progressView.progress = targetProgress;
                }

                holder.itemView.setOnClickListener(new ColorItemClickListener(this, item, adapterPosition));
            }
        }

    }

    /**
     * Returns null when selectedIndex is at or beyond the list size; for example index 3 in a
     * 3-item list.
     */
    public ColorGroup getSelectedItem() {
        ColorGroup selected;
        if (this.selectedIndex >= this.getData().size()) {
            selected = null;
        } else {
            selected = (ColorGroup)this.getData().get(this.selectedIndex);
        }

        return selected;
    }

    /**
     * Replaces the data with only the unfinished groups from items, keeping their order; a null
     * list changes nothing. The adapter's own list is cleared first, so items must be a different
     * list.
     */
    public void refreshItems(List<ColorGroup> items) {
        if (items != null) {
            List current = this.getData();
            if (current != null) {
                current.clear();
            }

            for(int index = 0; index < items.size(); ++index) {
                ColorGroup group = (ColorGroup)items.get(index);
                if (group.finishedCount < group.totalCount) {
                    this.getData().add(group);
                }
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Selects the row whose group has the same number as group. It falls back to row 0 when group
     * is null or not listed, then redraws the old and new rows. With notifyChecker true the
     * checker is called with group and its answer is ignored, so a checker must be set.
     */
    public void setSelectedItem(ColorGroup group, boolean notifyChecker) {
        int newIndex = 0;
        if (group != null) {
            for(int index = 0; index < this.getData().size(); ++index) {
                if (((ColorGroup)this.getData().get(index)).number == group.number) {
                    newIndex = index;
                    break;
                }
            }
        }

        StringBuilder message = new StringBuilder();
        message.append("setSelected-");
        message.append(this.selectedIndex);
        AppLog.d("colorListAdapter", message.toString());
        this.notifyItemChanged(this.selectedIndex);
        this.selectedIndex = newIndex;
        message = new StringBuilder();
        message.append("setSelectedIndex-");
        message.append(this.selectedIndex);
        AppLog.d("colorListAdapter", message.toString());
        this.notifyItemChanged(this.selectedIndex);
        if (notifyChecker) {
            this.selectionChecker.canSelect(group);
        }

    }

    /**
     * Credits region to the first unfinished group that holds a region with the same number. The
     * search runs on the io scheduler and the row update on the main thread. At most one group is
     * incremented per call; when none matches nothing is emitted.
     */
    public void fillRegion(MapRegion region) {
        (io.reactivex.Observable.create(new ObservableOnSubscribe<Object[]>() {
            public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
                ColorGroup filledGroup = null;
                List<ColorGroup> groups = ColorListAdapter.this.getData();
                int index = 0;

                search:
                while (true) {
                    // No match leaves index at -1, so the check below emits nothing.
                    if (index >= groups.size()) {
                        index = -1;
                        break;
                    }

                    ColorGroup group = (ColorGroup)groups.get(index);
                    if (group != null) {
                        List<MapRegion> regions = group.regions;
                        if (group.finishedCount < group.totalCount) {
                            for(int regionIndex = 0; regionIndex < regions.size(); ++regionIndex) {
                                if (region.number == ((MapRegion)regions.get(regionIndex)).number) {
                                    ++group.finishedCount;
                                    filledGroup = group;
                                    // The labelled break leaves both loops with index still at the
                                    // matched group's position.
                                    break search;
                                }
                            }
                        }
                    }

                    ++index;
                }

                if (filledGroup != null && index != -1) {
                    emitter.onNext(new Object[]{filledGroup, index});
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }

            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object[]>() {
            public void onSubscribe(@NonNull Disposable disposable) {
                // Overwritten on each call, so only the latest fill's subscription is held.
                ColorListAdapter.this.subscription = disposable;
            }

            public void onNext(@NonNull Object[] values) {
                ColorGroup group = (ColorGroup)values[0];
                int changedPosition = (Integer)values[1];
                ColorListAdapter.this.notifyItemChanged(changedPosition);
                // Completion is reported only when selectionListener is set; without it no
                // automatic removal is scheduled either.
                if (group.totalCount == group.finishedCount && ColorListAdapter.this.selectionListener != null) {
                    ColorListAdapter.this.selectionListener.onItemCompleted(group);
                    if (ColorListAdapter.this.canAutoAdvance) {
                        if (ColorListAdapter.this.autoAdvance) {
                            // One pending entry per scheduled removal; FinishedItemObserver takes
                            // one off when the 1000 ms timer fires.
                            ColorListAdapter.this.pendingCollects.add(true);
                            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FinishedItemObserver(ColorListAdapter.this));
                        }
                    }
                }

            }

            public void onError(@NonNull Throwable error) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Told when a fill brings a group's finished count up to its total.
     */
    public interface CompleteListener {
        void onItemCompleted(ColorGroup group);
    }

    /**
     * Decides whether a tapped group may become selected; setSelectedItem also calls it but
     * ignores the result.
     */
    public interface SelectionChecker {
        boolean canSelect(ColorGroup group);
    }
}
