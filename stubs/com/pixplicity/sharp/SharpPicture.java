// Stands in for the parse result of the app's vendored Sharp SVG fork (com.pixplicity.sharp): the recorded
// picture and the SVG's bounds.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.RectF;

public class SharpPicture {
    private final Picture picture;
    private final RectF bounds;

    SharpPicture(Picture picture, RectF bounds) {
        this.picture = picture;
        this.bounds = bounds;
    }

    public Picture getPicture() {
        return picture;
    }

    public RectF getBounds() {
        return bounds;
    }
}
