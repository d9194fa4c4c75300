/*
 * Discovery reply with a type string, section metadata and a list of items typed by this class's
 * own nested ExploreIndexBean, which shadows the top-level class of the same name in this file.
 */
package com.base.lib.api.bean;

import java.util.List;

public class ExploreIndexResponse {

    public List<ExploreIndexBean> content;

    public String type;

    public ExploreMeta meta;

    /**
     * Flat item record in which price is a String and daily is a number. storyBean has no setter
     * shown and is read as-is.
     */
    public static class ExploreIndexBean {
        public int category;
        public String cover;
        public String createTs;
        public long daily;
        public String desc;
        public int digg;
        public String extra;
        public int favor;
        public int gallery;
        public String icon;
        public int id;
        public String imageIds;
        public int level;
        public String localTimeString;
        public String name;
        public String path;
        public String price;
        public int rank;
        public int save;
        public int share;
        public int status;
        public int type;

        public ThemeStoryBean storyBean;
    }

    /**
     * Non-static inner class holding the section's id, name, icon and level.
     */
    public class ExploreMeta {

        public int id;

        public String name;

        public String icon;

        public int level;
    }
}
