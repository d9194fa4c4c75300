/*
 * Holds a numeric status code with its message text and has no behaviour.
 */
package com.base.lib.api.bean;

public class StatusBean {
    public int code;
    public String message;
}
