/*
 * Category whose int code is tested by four predicates, three by exact value and one by bit flag.
 */
package com.base.lib.api.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {

    public int category;
    public String id;
    public int level;
    public String name;
    public boolean selected;

    public boolean isBonusCategory() {
        return category == -66;
    }
    /**
     * Tests bit 0x200000, so 0x200001 counts as special. A negative code such as -66 has that high
     * bit set, so a bonus category also tests as special.
     */
    public boolean isSpecialCategory() {
        return (category & 0x200000) == 0x200000;
    }
    public boolean isHotCategory() {
        return category == 10000;
    }
    public boolean isWallpaperCategory() {return category == 512;}

    @Override
    public String toString() {
        return "CategoryBean{" +
                "category=" + category +
                ", id=" + id +
                ", level=" + level +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
