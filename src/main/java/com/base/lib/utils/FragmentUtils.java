/*
 * Swaps a container's fragment. commitAllowingStateLoss also commits after state is saved, when
 * the change may be lost.
 */
package com.base.lib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions.
 */
public class FragmentUtils {

    public static void replace(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
