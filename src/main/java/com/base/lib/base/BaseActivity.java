package com.base.lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views with ButterKnife, attaches the presenter to the view and then
 * calls init().
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private BasePresenter presenter;
    private BaseView view;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract BasePresenter createPresenter();

    public abstract BaseView createView();

    /**
     * A layout id of 0 means no content view and no ButterKnife binding.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // The presenter and view are created once per activity instance and attached only when
        // both exist.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // init() runs last, so it can use the bound views and the attached presenter.
        init();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    /** The views stay bound: subclasses (the paint screen) tear their views down after calling this. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
