package com.base.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose data loads lazily: onLazyLoad() runs once, the first time the fragment is shown
 * (resumed and visible to the user in a pager) after its view was created. A tab added hidden loads on its
 * first resume too: its onResume may use what onLazyLoad sets up.
 */
public abstract class BaseLazyFragment extends RxFragment {

    public Context mContext;
    public View mRootView;
    /** True once the view is created and init() has run. */
    public boolean isPrepared;
    /**
     * Never set back to true, so onLazyLoad runs at most once per fragment instance, even when the
     * view is recreated.
     */
    private boolean isFirstLoad = true;
    private BasePresenter presenter;
    private BaseView view;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void onLazyLoad();

    public abstract BasePresenter createPresenter();

    public abstract BaseView createView();

    /**
     * Whether the ButterKnife bindings are released in onDestroyView.
     */
    public boolean isUnbindButterknife() {
        return true;
    }

    /**
     * Whether this fragment is the home page; pages that are override this.
     */
    public boolean isHomePage() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        init();
        // Set after init(), so a lazy load is never started before the views are bound and set up.
        isPrepared = true;
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    /**
     * The pager may call this before the view exists; isPrepared holds the load until onCreateView
     * has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * The hidden flag is not checked here; getUserVisibleHint defaults to true outside a pager, so
     * a hidden tab loads on its first resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    /**
     * All four conditions must hold at once; whichever of onResume, setUserVisibleHint or
     * onHiddenChanged comes last triggers the load.
     */
    private void lazyLoad() {
        if (isPrepared && isFirstLoad && isResumed() && getUserVisibleHint()) {
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isPrepared goes back to false so no lazy load starts while there is no view. When
        // isUnbindButterknife() is false, the bindings outlive the view.
        isPrepared = false;
        if (unbinder != null && isUnbindButterknife()) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
