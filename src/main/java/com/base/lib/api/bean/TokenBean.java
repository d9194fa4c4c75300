/*
 * Holds a token with its integer ts, a guest id and a user id; toString prints all four fields,
 * including the token text.
 */
package com.base.lib.api.bean;

public class TokenBean {

    public String token;
    public int ts;
    public String guestId;
    public String userId;

    @Override
    public String toString() {
        return "TokenBean{" +
                "token='" + token + '\'' +
                ", ts=" + ts +
                ", guestId='" + guestId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
