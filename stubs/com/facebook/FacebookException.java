// Stands in for the Facebook SDK's error type (com.facebook.FacebookException), handed to FacebookCallback.onError.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
