/*
 * Holds one test group with an index, tag, name and an untyped value.
 */
package com.base.lib.api.bean.test;

public class TestGroup {
    public int index;
    public String tag;
    public String name;
    public Object value;
}
