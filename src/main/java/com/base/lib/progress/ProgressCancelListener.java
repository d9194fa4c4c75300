/*
 * Lets a cancelable progress dialog tell its owner that the user cancelled it.
 */
package com.base.lib.progress;

/**
 *   --desc   :rxjava订阅取消订阅接口
 *
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
