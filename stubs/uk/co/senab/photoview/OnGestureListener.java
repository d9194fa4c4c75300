// Stands in for the attacher-side gesture interface of the app's vendored PhotoView fork
// (uk.co.senab.photoview, minified j0.a.a.a.c_2): the paint views get long presses and the end of a pinch.
package uk.co.senab.photoview;

import android.view.View;

public interface OnGestureListener {
    /** A long press; x and y are fractions (0..1) of the displayed image. */
    boolean onLongClick(View view, float x, float y);

    /** A pinch ended at this scale around this focus (view coordinates). */
    void onScaleFinished(float scale, float focusX, float focusY);
}
