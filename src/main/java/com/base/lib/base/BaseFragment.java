/*
 * Base for fragments that load at once. Each onCreateView inflates getLayoutId(), binds it,
 * attaches the presenter to the view and runs init(). onDestroyView releases the bindings and
 * onDestroy detaches the presenter.
 */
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
 * Inflates the layout, binds the views, attaches the presenter to the view and calls init().
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Context mContext;
    private BasePresenter presenter;
    private BaseView view;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract BasePresenter createPresenter();

    public abstract BaseView createView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // The presenter and view are created once per fragment instance. When the view is
        // re-created, e.g. on coming back from the back stack, the same pair is attached again and
        // init() runs again.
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
        return root;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Detaching here rather than in onDestroyView keeps the presenter attached while the
        // fragment's view is re-created.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
