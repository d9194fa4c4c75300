/*
 * Holds test data values and a map from each tag to the test keys it covers, and offers a reverse
 * lookup from a key to its tag.
 */
package com.base.lib.api.bean.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TestInfo {
    public HashMap<String,Object> data;
    public HashMap<String, ArrayList<String>> tags;

    public String getTag(String testKey) {
        // Returns the first tag whose list contains testKey, in HashMap iteration order, so a key
        // listed under several tags may give any of them. No match gives an empty string, and a
        // null tags map throws NullPointerException.
        for (Map.Entry<String,ArrayList<String>> tagEntry : tags.entrySet()) {
            ArrayList<String> keys = tagEntry.getValue();
            if (keys.contains(testKey)) {
                return tagEntry.getKey();
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "TestInfo{" +
                "data=" + data +
                ", tags=" + tags +
                '}';
    }
}
