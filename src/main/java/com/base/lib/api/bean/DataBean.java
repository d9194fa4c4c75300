/*
 * Payload holder for the reply's data object. Each possible list key maps to its own field of the
 * same type T, and getContent returns the first non-null field in a fixed order.
 */
package com.base.lib.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataBean<T> implements Serializable {


    @SerializedName("carouselList")
    public T carouselList;

    /**
     * Also accepts collectionEventList, so both keys land in this one field.
     */
    @SerializedName(value = "collectionList", alternate = "collectionEventList")
    public T collectionList;

    @SerializedName("imageList")
    public T imageList;

    @SerializedName("categoryList")
    public T categoryList;

    @SerializedName("discoveryList")
    public T discoveryList;

    @SerializedName("jigsawList")
    public T jigsawList;

    @SerializedName("levelList")
    public T levelList;

    /**
     * Order is category, image, carousel, discovery, collection, jigsaw, then level. If a reply
     * holds both categoryList and imageList, the categories win. An empty list is non-null, so it
     * still beats later fields.
     */
    public T getContent() {
            if (categoryList != null) return categoryList;
            if (imageList != null) return imageList;
            if (carouselList != null) return carouselList;
            if (discoveryList != null) return discoveryList;
            if (collectionList != null) return collectionList;
            if (jigsawList != null) return jigsawList;
            if (levelList != null) return levelList;
        return null;
    }

}
