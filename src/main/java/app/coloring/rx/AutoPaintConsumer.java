/*
 * Paints one region into the shared pixel buffer of a ColoringSurefaceView as part of an
 * automatic-paint pass. AutoPaintMapper wraps each MapRegion in a one-item observable on the io
 * scheduler and attaches this consumer with doOnNext, so accept runs off the main thread once per
 * region. The region's bounding box from regionInfoMap limits the scan. Only pixels whose
 * regionMap entry decodes to the region number are written, with either the region's parsed color
 * or the matching originalPixels value.
 */
package app.coloring.rx;

import android.graphics.Color;

import com.base.lib.utils.AppLog;

import app.billing.paint.CellInfo;
import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

public class AutoPaintConsumer implements Consumer {
    public final AutoPaintMapper owner;

    public AutoPaintConsumer(AutoPaintMapper owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        MapRegion r = (MapRegion) o;
        AppLog.d("ColoringTextureView", new StringBuilder().append("autoPaint-thread ").append(Thread.currentThread().getName()).toString());
        try {
            int color = 0;
            // In full-region mode the region's color string is parsed once before the loop;
            // otherwise color stays 0 and is never written.
            if (this.owner.view.isFullRegionMode) {
                color = Color.parseColor(r.color);
            }
            if (this.owner.view.regionMap == null || this.owner.view.originalPixels == null) {
                return;
            }
            int regionO = r.number;
            CellInfo cl = this.owner.view.regionInfoMap.get(String.valueOf(regionO));
            for(int j=0; j<cl.height; ++j) for(int i=0; i<cl.width; ++i) {
                int drawX = i + cl.left;
                int drawY = j + cl.top;
                int colorIdx = (drawY * this.owner.view.viewWidth + drawX);
                // The null checks repeat for every pixel, so if any buffer becomes null mid-scan
                // the method returns with the region only partly painted.
                if (this.owner.view.regionMap == null) {
                    return;
                }
                if (this.owner.view.originalPixels == null) {
                    return;
                }
                if (this.owner.view.pixels == null) {
                    return;
                }
                // Subtracting 48 and keeping the low 16 bits gives the region number; for example
                // an entry of 53 gives 5, while an entry of 40 wraps to 65528 and matches no small
                // region number.
                int ox = ((((int) this.owner.view.regionMap[colorIdx] - 48) << 16) >>> 16);
                if (ox == regionO) {
                    if (this.owner.view.isFullRegionMode)
                        this.owner.view.pixels[colorIdx] = color;
                    else
                        this.owner.view.pixels[colorIdx] = this.owner.view.originalPixels[colorIdx];
                }
            }
        } catch (Exception ignored) {
        }
    }
}
