/*
 * Holds one discovery group entry: cover, description, id, name, icon and an optional price.
 */
package com.base.lib.api.bean;

public class ExploreGroupSerialsBean {

    public String cover;

    public String desc;

    public String id;

    public String name;

    public String icon;

    public Integer price;
}
