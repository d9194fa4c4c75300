// Stands in for the Facebook SDK's Utility (com.facebook.internal.Utility): isNullOrEmpty.
package com.facebook.internal;

public final class Utility {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
