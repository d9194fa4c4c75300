/*
 * Base for the app's dialogs. onCreateView prepares the dialog window (no title, optional back-key
 * block), inflates layoutResId() and binds it with ButterKnife, then runs initData(), so initData
 * can use the bound views. onStart sizes the window to full screen or to its content over a
 * transparent background. onDestroyView releases the bindings.
 */
package com.base.lib.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment with a layout, ButterKnife bindings and initData(); full screen or wrapped, and
 * optionally kept open on the back key.
 */
public abstract class BaseDialogFragment extends RxDialogFragment {

    private Unbinder unbinder;

    public abstract int layoutResId();

    public abstract void initData();

    /**
     * The default wraps the window to its content; returning true makes onStart stretch it to
     * match the screen.
     */
    public boolean isFullScreen() {
        return false;
    }

    /** Whether the back key closes the dialog. */
    public boolean isBackKeyDismiss() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() may be null; then only the layout is inflated and bound.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Must come before the dialog gets its content view, which happens after onCreateView
            // returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (!isBackKeyDismiss()) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key, both its down and up events, so
                        // the dialog stays open; other keys are left to the dialog.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            }
        }
        View root = inflater.inflate(layoutResId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Shows the dialog even after the activity saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike show(), this commit does not throw after onSaveInstanceState; the added dialog
        // may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
