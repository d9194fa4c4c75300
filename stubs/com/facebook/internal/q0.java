// Stands in for the Facebook SDK's Utility (com.facebook.internal.q0, minified): A(s) = isNullOrEmpty.
package com.facebook.internal;

public final class q0 {
    public static boolean A(String s) {
        return s == null || s.length() == 0;
    }
}
