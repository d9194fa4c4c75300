/*
 * Holds one list of explore index entries from ExploreIndexResponse.
 */
package app.data.model;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.io.Serializable;
import java.util.List;

public class ExploreGroup implements Serializable {

    public List<ExploreIndexResponse.ExploreIndexBean> list;
}
