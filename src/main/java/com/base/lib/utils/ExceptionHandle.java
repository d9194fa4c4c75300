/*
 * Maps a Throwable to a ResponeThrowable by its class. Each known failure gets one of the codes
 * below and a fixed message for the user, and anything else falls to UNKNOWN. The original error
 * is kept as the cause.
 */
package com.base.lib.utils;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a request failure into the code and message the screens show.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        // Example: a Retrofit HttpException with status 404 becomes code 1003 with the message
        // "Network error (404)".
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "Network error (" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "Data error";
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "Please open the Internet";
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "The connection fails";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "The request timeout";
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "Certificate check failed";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "The request failed";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * Kept apart from Exception's own message. getMessage returns this field, so it hides the
         * cause's text that super(cause) would report, and it returns null until a message is
         * assigned.
         */
        public String message;

        public ResponeThrowable(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
