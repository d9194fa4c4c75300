/*
 * Maps exceptions through ExceptionHandle.handleException to the text presenters show: an unknown
 * host, a socket timeout, and any other exception, which falls back to a generic failure message.
 */
package com.base.lib.utils;

import static org.junit.Assert.assertEquals;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;

/**
 * Presenters show ExceptionHandle's message when a request fails.
 */
public class ExceptionHandleTest {

    @Test
    public void failuresBecomeTheMessagesTheScreensShow() {
        assertEquals("Please open the Internet", ExceptionHandle.handleException(new UnknownHostException("h")).message);
        // This case reads the text through getMessage() rather than the message field.
        assertEquals("The request timeout", ExceptionHandle.handleException(new SocketTimeoutException()).getMessage());
        assertEquals("The request failed", ExceptionHandle.handleException(new IllegalStateException()).message);
    }
}
