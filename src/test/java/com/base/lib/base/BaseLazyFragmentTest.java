/*
 * Drives a BaseLazyFragment subclass through FragmentManager transactions in a Robolectric
 * activity and counts onLazyLoad calls. The load runs once on the first resume, even while the
 * fragment is hidden, and later show or hide does not repeat it. commitNow runs each transaction
 * synchronously, so the count can be asserted right after each one.
 */
package com.base.lib.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * The tabs' fragments load their data in onLazyLoad: once, when the fragment is first shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseLazyFragmentTest {

    /**
     * Counts lazy loads only. The presenter and view are null because only the lifecycle is
     * exercised. The class is public static so the fragment manager can recreate it through its
     * no-argument constructor.
     */
    public static class CountingFragment extends BaseLazyFragment {
        int loads;

        /**
         * Any inflatable layout serves; base_loading only gives the fragment a view to be shown
         * and hidden.
         */
        @Override public int getLayoutId() { return R.layout.base_loading; }
        @Override public void init() { }
        @Override public void onLazyLoad() { loads++; }
        @Override public BasePresenter createPresenter() { return null; }
        @Override public BaseView createView() { return null; }
    }

    @Test
    public void lazyLoadRunsOnceWhenFirstResumed() {
        // setup() takes the activity to resumed, so a fragment committed afterwards goes straight
        // to resumed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).hide(fragment).commitNow();
        // a tab added hidden loads on its first resume (its onResume may use what the load sets up)
        assertEquals(1, fragment.loads);

        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Showing the already-loaded fragment does not call onLazyLoad again.
        assertEquals(1, fragment.loads);

        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        // A full hide and show cycle also leaves the count at 1.
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(1, fragment.loads);
    }
}
