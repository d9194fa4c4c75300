// Stands in for the Facebook SDK's Validate (com.facebook.internal.Validate): notNullOrEmpty.
package com.facebook.internal;

public final class Validate {
    public static String notNullOrEmpty(String value, String name) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
        return value;
    }
}
