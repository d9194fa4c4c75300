// Stands in for the Facebook SDK's Validate (com.facebook.internal.r0, minified): d(value, name) = notNullOrEmpty.
package com.facebook.internal;

public final class r0 {
    public static String d(String value, String name) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
        return value;
    }
}
