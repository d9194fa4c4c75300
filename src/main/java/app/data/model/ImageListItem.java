/*
 * Pairs an ImageInfo with a text string in one list item.
 */
package app.data.model;

import com.base.lib.api.bean.ImageInfo;

public class ImageListItem {

    public ImageInfo image;
    public String text;
}
