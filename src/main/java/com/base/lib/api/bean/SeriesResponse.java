/*
 * Plain data holder for an image series. Its image ids and creation time arrive as single strings,
 * and numeric codes such as type, status and level are stored without being interpreted here.
 */
package com.base.lib.api.bean;

public class SeriesResponse {

    public int id;
    public String name;
    public String desc;
    public int category;
    public int type;
    public String price;
    public String cover;
    public String icon;
    public String path;
    public int rank;
    public int level;
    public int status;
    public String imageIds;
    public String createTs;
    public int share;
    public int save;
    public long daily;
    public String localTimeString;
    public int digg;
    public int favor;
    public String extra;
}
