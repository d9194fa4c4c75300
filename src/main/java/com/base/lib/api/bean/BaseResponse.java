/*
 * Generic reply envelope. status supplies the code and message, while data holds a DataBean whose
 * getContent picks the filled list. token, page and cacheJson sit beside them, and cacheJson is
 * set by callers rather than by the payload.
 */
package com.base.lib.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseResponse<T> {

    @SerializedName("status")
    private StatusBean status;

    @SerializedName("data")
    private DataBean<T> data;

    private String token;

    private int page;

    private String cacheJson;

    public String getCacheJson() {
        return cacheJson;
    }

    public void setCacheJson(String cacheJson) {
        this.cacheJson = cacheJson;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Dereferences status directly, so a reply without a status object throws here, and getMsg
     * behaves the same way.
     */
    public int getCode() {
        return status.code;
    }

    public String getMsg() {
        return status.message;
    }

    /**
     * Returns the first non-null list in DataBean's order, and throws when no data object was
     * present.
     */
    public T getData() {
        return data.getContent();
    }

    public DataBean<T> getDataBean() {
        return data;
    }

    public int getPage() {
        return page;
    }
}
