// Stands in for the element listener of the app's vendored Sharp SVG fork (com.pixplicity.sharp, minified c.q.a.a):
// the fork hands each element its style properties as an extra argument.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnSvgElementListener {
    void onSvgStart(@NonNull Canvas canvas, @Nullable RectF bounds);

    void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF bounds);

    /** Called before an element is drawn with paint; the returned element is drawn (null skips it). */
    <T> T onSvgElement(@Nullable String id, @NonNull T element, @Nullable RectF elementBounds, @Nullable Sharp.Properties props,
                       @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint);

    <T> void onSvgElementDrawn(@Nullable String id, @NonNull T element, @NonNull Canvas canvas, @Nullable Paint paint);
}
