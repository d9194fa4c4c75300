package com.base.lib.base;

/**
 * Marker for the views a BasePresenter drives; each screen's view interface adds its callbacks.
 */
public interface BaseView {
}
