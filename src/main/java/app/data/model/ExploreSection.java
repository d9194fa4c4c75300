/*
 * Holds one list of ImageInfo entries as a serializable unit.
 */
package app.data.model;

import com.base.lib.api.bean.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class ExploreSection implements Serializable {

    public List<ImageInfo> list;
}
