/*
 * Serializable model of one coloring image, filled from JSON by Gson, where @SerializedName maps
 * server keys such as zip_path, is_new and cells onto fields. Category checks test the categories
 * code list, and the story check uses gallery instead. The type field picks how getLocalPath
 * builds and caches a file path under BaseApplication.svgPathLogo or svgPathLogo2, and getIdKey
 * hashes that path. The free-form extra string is parsed as JSON with fastjson to read the story
 * config path and the daily message.
 */
package com.base.lib.api.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.Md5Util;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ImageInfo implements Serializable {

    public String name;
    public List<Color> colors;
    public boolean isLoaded;
    public int sortIndex;
    /**
     * Must hold a decimal integer string, because isDiyById and isNewBitmap pass it to
     * Integer.parseInt, which throws on null or non-numeric text.
     */
    public String id;
    @SerializedName("zip_path")
    public String path;
    private boolean isSvg;
    public String thumbnail;
    public String square;
    private String localPath;
    /**
     * Read as 0 for SVG, 1 for old bitmap, 20 for random and 21 for gray background; any other
     * value makes getLocalPath use svgPathLogo2.
     */
    public int type;
    private String localId;
    public String level;
    public boolean isDiy;
    public boolean isAdsRecommend;
    public boolean isHot;
    public int category;
    @SerializedName("is_new")
    public boolean isNew;
    @SerializedName("categories")
    public List<String> categories;
    @SerializedName("finished")
    public String finished;
    public int gallery;
    public boolean isFinished;
    public long finishTime = 0;
    @SerializedName("cells")
    public int regionCount;
    public long daily;
    public String extra;
    public long eventTag;
    public String withOutRefreshTag;
    public String configPath;
    /**
     * toString prints this nested ImageInfo too, so a chain of images prints in full.
     */
    public ImageInfo nextImageInfo;
    public String localTimeString;
    public boolean isFixSeriesImg;
    public boolean isSkipWallpaperRewardVideo;


    // 黑白类型灰度图ID
    private static final String[] grayThumbnailIds = {"1480", "665", "1510", "1846", "1446", "1449", "1481", "1847",
            "2152","2153","1468","1451","1853","1474","1455","1495","1496","1445","1347","1959","1870",
            "1989","1472","1878","1924","1306","1849","1862","1942","1949","1796","1884","1868","1860",
            "1885","1888","1872","1500","1883","1865","1452","1838"};
    /**
     * Built from grayThumbnailIds on the first isGreyThumbnail call and reused afterwards.
     */
    private static List<String> grayThumbnailIdsList;

    /**
     * Always false, whatever the fields hold.
     */
    public boolean isWallpaperCategory() {
        return false;
    }

    /**
     * Each of these category checks matches one exact code string in categories, and a null list
     * gives false.
     */
    public boolean isFigureCategory() {
        if (categories != null && categories.contains("FIG")) {
            return true;
        }
        return false;
    }

    public boolean isLandscapeCategory() {
        if (categories != null && categories.contains("LAN")) {
            return true;
        }
        return false;
    }

    public boolean isMandalaCategory() {
        if (categories != null && categories.contains("MAN")) {
            return true;
        }
        return false;
    }

    public boolean isStoryCategory() {
        // Story images are recognised by gallery == 2, not by a category code.
        return gallery == 2;
    }

    public boolean isAnimCategory() {
        if (categories != null && categories.contains("ANI")) {
            return true;
        }
        return false;
    }

    public boolean isPlantCategory() {
        if (categories != null && categories.contains("PLA")) {
            return true;
        }
        return false;
    }

    public boolean isHolidayCategory() {
        if (categories != null && categories.contains("HOL")) {
            return true;
        }
        return false;
    }

    public boolean isSpecialCategory() {
        if (categories != null && categories.contains("SPE")) {
            return true;
        }
        return false;
    }

    private boolean isGreyThumbnail() {
        if (grayThumbnailIdsList == null) {
            grayThumbnailIdsList = Arrays.asList(grayThumbnailIds);
        }
        return grayThumbnailIdsList.contains(id);
    }

    /**
     * Ignores isAbTest and returns the plain thumbnail.
     */
    public String getAbTestThumbKey(boolean isAbTest) {
        return thumbnail;
    }

    /**
     * Returns a cached non-empty configPath first. Otherwise, when extra contains the substring
     * story, it parses extra and caches its story value; that value is null if only a longer key
     * such as storyline matched. A parse failure is printed and gives an empty string.
     */
    public String getConfigPath() {
        if (!TextUtils.isEmpty(configPath)) {
            return configPath;
        } else if (!TextUtils.isEmpty(extra) && extra.contains("story")) {
            try {
                configPath = JSON.parseObject(extra).getString("story");
                return configPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Parses extra on every call with no caching. Empty extra or a parse failure gives an empty
     * string, and a missing message key gives null.
     */
    public String getDailyDesc() {
        try {
            if (!TextUtils.isEmpty(extra)) {
                return JSON.parseObject(extra).getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Built only while localPath is empty, then reused. For example, type 0 with name cat gives
     * svgPathLogo + "/cat.svg", while type 1 omits the extension.
     */
    public String getLocalPath() {
        if (TextUtils.isEmpty(localPath)) {
            if (type == 0) {
                localPath = BaseApplication.svgPathLogo + "/" + name + ".svg";
            } else if (type == 1) {
                localPath = BaseApplication.svgPathLogo + "/" + name;
            } else {
                localPath = BaseApplication.svgPathLogo2 + "/" + name;
            }
        }
        AppLog.d("getLocalPath---", localPath);
        return localPath;
    }

    /**
     * Overrides the derived path; setting it to empty makes the next getLocalPath rebuild it from
     * type and name.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTestLocalPath() {
        return BaseApplication.svgPathLogo2 + "/out";
    }

    /**
     * The directory is chosen by numeric id, not by type. For example, id 150 uses svgPathLogo and
     * id 201 uses svgPathLogo2.
     */
    public String getFinishedImgPath() {
        if (isNewBitmap()) {
            return BaseApplication.svgPathLogo2 + "/" + name + "/finished.webp";
        } else {
            return BaseApplication.svgPathLogo + "/" + name + "/finished.webp";
        }

    }

    public boolean isSvg() {
        return type == 0;
    }

    public boolean isOldBitmapType() {
        return type == 1;
    }

    /**
     * MD5 of getLocalPath(), so the key changes whenever setLocalPath changes the path.
     */
    public String getIdKey() {
        return Md5Util.md5(getLocalPath());
    }


    public boolean isDiyById() {
        return Integer.parseInt(id) > 25000000;
    }

    public boolean isNewBitmap() {
        return Integer.parseInt(id) > 200;
    }

    public boolean isGrayBgType() {
        return type == 21;
    }

    public boolean isRandomType() {
        return type == 20;
    }

    public String getThumbKey() {
        return thumbnail;
    }

    @Override
    public String toString() {
        // Omits several fields, among them categories, gallery and finishTime.
        return "ImageInfo{" +
                "localPath='" + localPath + '\'' +
                ", name='" + name + '\'' +
                ", colors=" + colors +
                ", isLoaded=" + isLoaded +
                ", sortIndex=" + sortIndex +
                ", id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", isSvg=" + isSvg +
                ", thumbnail='" + thumbnail + '\'' +
                ", type=" + type +
                ", localId='" + localId + '\'' +
                ", level='" + level + '\'' +
                ", isDiy=" + isDiy +
                ", regionCount=" + regionCount +
                ", eventTag=" + eventTag +
                ", withOutRefreshTag='" + withOutRefreshTag + '\'' +
                ", extra='" + extra + '\'' +
                ", configPath='" + configPath + '\'' +
                ", nextImageInfo=" + nextImageInfo +
                '}';
    }
}
