/*
 * Collection entry with pricing, progress, images and icon paths, and a helper that flattens its
 * image ids into one string.
 */
package com.base.lib.api.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {

    public String cover;
    public Integer discounted;
    public Integer price;
    public Integer progress;
    public String name;
    public String id;
    public List<Integer> imageIds;
    public int type;
    public int category;

    public List<ImageInfo> imageList;

    public String path;
    public String grayIcon;
    public String icon;
    public String desc;

    /**
     * Joins the ids with commas, so [3, 7] becomes "3,7" and an empty list gives "". The trailing
     * comma is cut only when text exists, and imageIds must not be null.
     */
    public String getImageIds() {
        String imageIds = "";
        for (Integer imageId : this.imageIds) {
            imageIds += imageId+",";
        }
        if(imageIds.length() > 0){
            imageIds = imageIds.substring(0, imageIds.length()-1);
        }
        return imageIds;
    }
}
