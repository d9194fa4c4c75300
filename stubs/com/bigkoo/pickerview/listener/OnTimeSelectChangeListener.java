// Stands in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview.listener, minified
// c.g.a.c.b): told of each date the wheels pass while the user scrolls; the app's one implementation ignores it.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    default void onTimeSelectChanged(Date date) {
    }
}
