/*
 * Flat row linking a group to one serials entry, with every value, level included, held as a
 * string.
 */
package com.base.lib.api.bean;

public class FindGroupResponse {

    public String group_id;

    public String group_name;

    public String serials_id;

    public String serials_name;

    public String serials_icon;

    public String serials_level;


}
