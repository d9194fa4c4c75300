/*
 * Holds one event card: cover, text, id, rank, link and button label.
 */
package com.base.lib.api.bean;

public class EventsBean {

    public String cover;

    public String desc;

    public int id;

    public int rank;

    public String title;

    public String url;

    public String button;
}
