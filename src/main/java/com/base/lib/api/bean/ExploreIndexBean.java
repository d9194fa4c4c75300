/*
 * One discovery section whose "style" code decides which nested object holds its items. getContent
 * and getCollectionBeans both switch on that code to reach the matching list.
 */
package com.base.lib.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExploreIndexBean implements Serializable {

    @SerializedName("style")
    public Integer type;//0.daily  1.collection  2.gallery  4.jigsaw  5.level  6.collection
    public String id;
    public String name;
    @SerializedName("daily")
    public DailyBean daily;
    @SerializedName(value = "collection",alternate = "collectionEvent")
    public CollectionObj collection;
    @SerializedName("gallery")
    public CollectionBean gallery;
    @SerializedName("level")
    public CollectionObj level;
    public CollectionObj jigsaw;

    /**
     * type is an Integer unboxed by the switch, so a missing style throws. Codes 0, 1, 2, 4, 5 and
     * 6 each need their own nested object, and 3 or unknown codes give null.
     */
    public List<? extends Object> getContent() {
        switch (type) {
            case 0:
                return daily.imageList;
            case 1:
            case 6:
                return collection.collectionList;
            case 2:
                return gallery.imageList;
            case 4:
                return jigsaw.jigsawList;
            case 5:
                return level.levelList;
            default:
                return null;
        }
    }

    /**
     * Unlike getContent, style 2 (gallery) and style 0 (daily) give null, so only 1, 4, 5 and 6
     * return collection beans.
     */
    public List<CollectionBean> getCollectionBeans() {
        switch (type) {
            case 2:
            case 3:
            default:
                return null;
            case 1:
            case 6:
                return collection.collectionList;
            case 4:
                return jigsaw.jigsawList;
            case 5:
                return level.levelList;
        }
    }

    /**
     * Shared shape for the collection, level and jigsaw objects, where only the list matching the
     * key is filled. As a non-static inner class, Java serialization also writes its enclosing
     * ExploreIndexBean.
     */
    public class CollectionObj implements Serializable {
        public int skip;

        @SerializedName(value = "collectionList", alternate = "collectionEventList")
        public List<CollectionBean> collectionList;

        public List<CollectionBean> levelList;

        public List<CollectionBean> jigsawList;
    }

    /**
     * Daily image list with its skip count.
     */
    public class DailyBean implements Serializable {
        public List<ImageInfo> imageList;

        public Integer skip;
    }
}
