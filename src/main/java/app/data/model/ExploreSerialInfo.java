/*
 * Plain serializable record of a serial's id, name, icon and level, all strings.
 */
package app.data.model;

import java.io.Serializable;

public class ExploreSerialInfo implements Serializable {
    public String serials_id;
    public String serials_name;
    public String serials_icon;
    public String serials_level;
}
