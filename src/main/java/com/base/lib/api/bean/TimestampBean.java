/*
 * Wraps a response whose data object holds a single string field t.
 */
package com.base.lib.api.bean;

public class TimestampBean {

    public Data data;

    public class Data {

        public String t;
    }

}
