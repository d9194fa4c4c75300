/*
 * Emits a single true after rendering the view's final image. It replaces partly transparent
 * pixels in pixels and writes the buffer into fillBitmap. It then draws stroke paths unless
 * skipPaths is set, saves a thumbnail through ThumbnailCache and posts imageInfo on the default
 * EventBus. Any exception in these steps is printed and swallowed, so subscribers receive true and
 * then completion even when rendering failed partway.
 */
package app.coloring.rx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import app.analytics.cache.ThumbnailCache;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BitmapRenderSource implements ObservableOnSubscribe<Boolean> {

    public final ColoringSurefaceView view;

    public BitmapRenderSource(ColoringSurefaceView owner) {
        this.view = owner;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
        try {
            for (int i = 0; i < view.pixels.length; i++) {
                // Only pixels with alpha from 221 to 254 are replaced, with colorBuffer when
                // shouldFillRegion is set and white otherwise; alpha up to 220 and fully opaque
                // pixels keep their value.
                int al = (view.pixels[i] >>> 24);
                if (al > 220 && al < 255) {
                    if (view.shouldFillRegion) {
                        view.pixels[i] = view.colorBuffer[i];
                    } else {
                        view.pixels[i] = Color.WHITE;
                    }
                }
            }

            view.fillBitmap.setPixels(view.pixels, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
            Canvas canvas = new Canvas(view.fillBitmap);
            if (!view.skipPaths) {
                view.drawStrokePaths(canvas);
            }
            BitmapDrawable drawable = new BitmapDrawable(view.fillBitmap);
            // Regular images get a thumbnail saved with fixed size arguments, while DIY images go
            // through saveDiyThumbnail instead.
            if (!view.imageInfo.isDiy) {
                ThumbnailCache.getInstance().saveThumbnail(view.imageInfo.id, drawable, 720, 0);
            } else {
                ThumbnailCache.getInstance().saveDiyThumbnail(view.imageInfo.id, drawable);
            }
            EventBus.getDefault().post(view.imageInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.onNext(Boolean.TRUE);
        e.onComplete();
    }
}
