/*
 * Wraps a content view in a FrameLayout together with a loading layout and a retry layout, and
 * switches which of the three is visible. generate() builds the wrapper once; the screen then
 * calls showLoading, showRetry or showContent as its request moves on. The listener sets what a
 * tap on the retry view does.
 */
package com.base.lib.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Puts a loading view and a retry view over a content view (in a frame that takes the content's
 * place in its parent) and shows one of the three at a time.
 */
public class LoadingAndRetryManager {

    private final View contentView;
    private final View loadingView;
    private final View retryView;

    private LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        this.contentView = contentView;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        FrameLayout frame = new FrameLayout(contentView.getContext());
        if (parent != null) {
            // The frame takes the content's index and layout params, so it sits exactly where the
            // content was. With no parent, the frame is not added to any view group.
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(frame, index, lp);
        }
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // The frame is passed only for layout params. Both layouts are added after the content, so
        // they are drawn above it.
        loadingView = inflater.inflate(R.layout.base_loading, frame, false);
        retryView = inflater.inflate(R.layout.base_retry, frame, false);
        frame.addView(loadingView);
        frame.addView(retryView);
        if (listener != null) {
            listener.setRetryEvent(retryView);
        }
        showContent();
    }

    public static LoadingAndRetryManager generate(View contentView, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(contentView, listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View shown) {
        // Exactly one of the three is VISIBLE; GONE keeps the others from taking space or touches.
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        retryView.setVisibility(shown == retryView ? View.VISIBLE : View.GONE);
    }
}
