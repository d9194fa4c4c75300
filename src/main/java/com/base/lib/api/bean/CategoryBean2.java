/*
 * Category keyed by a string, offering CategoryBean's four predicates, of which only
 * isSpecialCategory can return true.
 */
package com.base.lib.api.bean;

import java.io.Serializable;

public class CategoryBean2 implements Serializable {
    public String  id;
    public String key;
    public String name;
    public boolean selected;

    public boolean isBonusCategory() {
        return false;
    }
    /**
     * Calling equals on the literal makes a null key return false instead of throwing.
     */
    public boolean isSpecialCategory() {
        return "SPE".equals(key);
    }
    public boolean isHotCategory() {
        return false;
    }
    public boolean isWallpaperCategory() {return false;}

    @Override
    public String toString() {
        return "CategoryBean2{" +
                "category= id=" + id +
                ", key=" + key +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
