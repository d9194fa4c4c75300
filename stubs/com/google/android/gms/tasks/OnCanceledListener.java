// Stands in for Play services tasks' cancel listener (com.google.android.gms.tasks.OnCanceledListener).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
