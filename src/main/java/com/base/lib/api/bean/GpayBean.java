/*
 * Extending BaseResponse puts the envelope fields beside amount, productId, tips and purchaseToken
 * in one object.
 */
package com.base.lib.api.bean;

public class GpayBean extends BaseResponse {

    public int amount;

    public String productId;

    public int tips;

    public String purchaseToken;
}
