package app.data.model;

import java.util.List;

/**
 * One picture's painted regions in the login upload: the picture's id and its region numbers.
 */
public class PlaceholderBean {
    public int imageId;
    public List<Integer> list;
}
