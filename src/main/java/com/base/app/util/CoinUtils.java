package com.base.app.util;

import app.util.AppUtils2;

/**
 * Coins of the daily reward tasks; the balance lives in AppUtils2.
 */
public class CoinUtils {

    public static void addCoins(int count) {
        AppUtils2.addCoins(count);
    }
}
