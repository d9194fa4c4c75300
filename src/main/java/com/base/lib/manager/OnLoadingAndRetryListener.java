package com.base.lib.manager;

import android.view.View;

/**
 * Hooks of LoadingAndRetryManager: setRetryEvent gets the retry view so the screen can set what a
 * tap on it does.
 */
public abstract class OnLoadingAndRetryListener {

    /**
     * Called once, from the manager's constructor, before the content is first shown.
     */
    public abstract void setRetryEvent(View retryView);
}
