/*
 * Data holder for a themed story made of sections, each listing its images, with fields for the
 * current page, section and page progress. The inner classes are non-static, so each instance
 * belongs to an enclosing ThemeStoryBean.
 */
package com.base.lib.api.bean;

import com.base.lib.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ThemeStoryBean {

    public int id;
    public String name;
    public String path;
    public int level;
    public int status;
    public int index;
    public int currentPage;
    public int currentSection;
    public int pageProgress;
    public String extra;
    public String createTs;
    public List<SectionItem> sections;

    public class SectionItem {

        public String name;
        public String summary;
        @SerializedName("abstract")
        public String abstractDesc;
        public boolean isUnlock;
        public long unlockTs;
        public List<SectionImage> images;
        /**
         * Gives the day difference from unlockTs to now through TimeUtils.differentDays, or 0
         * while locked. unlockTs is multiplied by 1000 and so is read as seconds, for example 1000
         * becomes 1,000,000 ms.
         */
        public int getUnlockDays() {
            if (isUnlock) {
                Date nowDate = TimeUtils.getNowDate();
                Date beforeDate = new Date(unlockTs * 1000);
                return TimeUtils.differentDays(beforeDate, nowDate);
            } else {
                return 0;
            }
        }
    }

    public class SectionImage {

        public String id;
        public String name;
        @SerializedName("abstract")
        public String abstractDesc;
    }


}
