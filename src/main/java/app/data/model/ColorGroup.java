/*
 * One color with its regions, its number, and total and finished counts.
 */
package app.data.model;

import java.io.Serializable;
import java.util.List;

public class ColorGroup implements Serializable {

    public String color;
    public List<MapRegion> regions;

    public int number;
    public int totalCount;
    public int finishedCount;
}
