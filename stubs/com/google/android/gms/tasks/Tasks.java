// Stands in for Play services tasks' factory (com.google.android.gms.tasks.Tasks): finished tasks for the other
// stand-ins to hand back.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
