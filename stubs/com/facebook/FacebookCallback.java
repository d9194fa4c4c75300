// Stands in for the Facebook SDK's login callback (com.facebook.FacebookCallback): the stand-in LoginManager answers
// onSuccess or onCancel; onError is never called here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
