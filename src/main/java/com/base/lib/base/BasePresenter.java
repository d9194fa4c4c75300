package com.base.lib.base;

/**
 * Holds the attached view; getView() is null before attachView and after detachView.
 */
public class BasePresenter<V extends BaseView> {

    /**
     * Callers must check getView() for null, since the view is only set between attachView and
     * detachView.
     */
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
