/*
 * Carousel entry whose redirect target is worked out lazily from its type and JSON data, then
 * cached.
 */
package com.base.lib.api.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BannerBean {

    public String id;

    @SerializedName("image")
    public String path;

    public int type;

    private String redirect;

    public JsonObject data;

    /**
     * Any type other than 1 or 2 falls into case 0 and uses id. Type 1 needs data.daily.name and
     * type 2 needs data.collection.id. A null result is recomputed on the next call, and toString
     * shows null until this method has run.
     */
    public String getRedirect() {
        if (redirect == null) {
            switch (type) {
                default:
                case 0:
                    redirect = id;
                    break;
                case 1:
                    redirect = data.getAsJsonObject("daily").get("name").getAsString();
                    break;
                case 2:
                    redirect = data.getAsJsonObject("collection").get("id").getAsString();
                    break;
            }
        }
        return redirect;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", redirect='" + redirect + '\'' +
                '}';
    }
}
