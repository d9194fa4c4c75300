// Stands in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener, minified c.g.a.c.c_2;
// not served by any registry here): the date the user picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
