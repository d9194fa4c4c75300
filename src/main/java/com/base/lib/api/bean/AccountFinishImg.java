/*
 * Holds one finished-image record: a numeric image id and its ts value.
 */
package com.base.lib.api.bean;

public class AccountFinishImg {

    public int imageId;

    public long ts;
}
