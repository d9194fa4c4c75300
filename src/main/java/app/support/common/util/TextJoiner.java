/*
 * Joins the string form of each list element, with the separator only between neighbours.
 */
package app.support.common.util;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Joins texts with a separator.
 */
public class TextJoiner {

    public static String join(String separator, ArrayList<?> parts) {
        return TextUtils.join(separator, parts);
    }
}
