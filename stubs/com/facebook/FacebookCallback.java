// Stands in for the Facebook SDK's login callback (com.facebook.FacebookCallback). The app's callback lost its
// bodies in the recovered build (it is written `new FacebookCallback<..>() {}`), so both methods have empty defaults.
package com.facebook;

public interface FacebookCallback<RESULT> {
    default void onSuccess(RESULT result) {
    }

    default void onCancel() {
    }
}
