/*
 * Observer that scrolls AchievementActivity's RecyclerView to one fixed position each time it is
 * notified. onSubscribe hands the Disposable to the activity so the activity can cancel the
 * subscription. Errors are only logged, and completion does nothing. The scroll either
 * smooth-scrolls to an adapter position or scrolls by a pixel offset, depending on whether the
 * target lies within the attached children.
 */
package app.achievement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementActivity;

import io.reactivex.Observer;

public class ScrollToItemConsumer implements Observer {
    public final AchievementActivity activity;
    public final int position;

    public ScrollToItemConsumer(AchievementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Storing the Disposable on the activity is what lets the activity stop further scroll
        // emissions.
        activity.disposable = d;
    }

    @Override
    public void onNext(Object aLong) {
        // The emitted value is ignored; every emission triggers the same scroll.
        scollToItem(activity.recyclerView, position);
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("AchievementActivity", e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    // 判断滚动方向
    // 1、如果要显示的item之前没被显示出来, 则滚动方向是迎面而来
    // 2、如果要显示的item被显示出来, 但是不在屏幕内, 则滚动方向是背向或者迎面而来
    // 3、如果要显示的item被显示出来, 但是在屏幕内, 则滚动方向就是自己的方向
    private void scollToItem(RecyclerView mRecyclerView, int pos) {
        // The layout positions of the first and last attached children bound the range that is
        // laid out now. This range includes partly visible children.
        int firstCompletelyPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastCompletelyPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target before the attached range, or after it in the else branch, is left to
        // smoothScrollToPosition.
        if (pos < firstCompletelyPos) {
            // 说明这个view还没被显示出来, 滚动方向是迎面而来
            mRecyclerView.smoothScrollToPosition(pos);
        } else if (pos <= lastCompletelyPos) {
            // 说明这个view已经显示出来了, 那么你需要看他在不在屏幕内
            // position - firstCompletelyPos 说明已经加载出来的view, 减去最前面一个view的attachedScreen
            // 所以 position - firstCompletelyPos >= 0
            // 此时说明显示出来的界面还是够多的
            int attachedChildPos = pos - firstCompletelyPos;
            // 如果view的位置已经超出RV的view数量的时候, 就不做处理
            if (attachedChildPos >= 0 && attachedChildPos < mRecyclerView.getChildCount()) {
                // For an attached range of 10 to 15 and pos 12, the child index is 2. Scrolling by
                // that child's top moves it to the list's top edge, either up or down.
                View childAt = mRecyclerView.getChildAt(attachedChildPos);
                // childAt.getLeft() 应该是0, 就不写了
                mRecyclerView.smoothScrollBy(0, childAt.getTop());
            }
        } else {
            // 说明这个view是迎面而来的
            mRecyclerView.smoothScrollToPosition(pos);
        }
    }
}
