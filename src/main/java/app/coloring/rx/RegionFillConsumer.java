/*
 * Fills one region permanently and pushes the result to the bitmap. It first marks the region's
 * CellInfo visible, which makes both hint consumers skip it. It then writes either the parsed
 * region color or originalPixels into each pixel of the bounding box whose regionMap entry decodes
 * to the region number. Finally it copies the whole buffer into fillBitmap. Any exception,
 * including a missing region entry, is swallowed.
 */
package app.coloring.rx;

import android.graphics.Color;

import app.billing.paint.CellInfo;
import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

public class RegionFillConsumer implements Consumer {
    public final ColoringSurefaceView view;
    public final MapRegion item;

    public RegionFillConsumer(ColoringSurefaceView view, MapRegion r) {
        this.view = view;
        this.item = r;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The color comes from the constructor's item while the region number comes from the
        // emitted object, so both must describe the same region.
        MapRegion r = (MapRegion) o;
        int color = 0;
        try {
            if (this.view.isFullRegionMode) {
                color = Color.parseColor(item.color);
            }
            CellInfo cl = this.view.regionInfoMap.get(String.valueOf(r.number));
            // visible is set before painting, so a failure inside the loop still leaves the region
            // marked as filled.
            cl.visible = true;
            for (int j = 0; j < cl.height; j++)
                for (int i = 0; i < cl.width; i++) {
                    int drawX = i + cl.left;
                    int drawY = j + cl.top;
                    int colorIdx = (drawY * this.view.viewWidth + drawX);
                    if ((((int) this.view.regionMap[colorIdx] - 48) << 16) >>> 16 != r.number) {
                        continue;
                    }
                    if (this.view.isFullRegionMode) {
                        this.view.pixels[colorIdx] = color;
                    } else {
                        this.view.pixels[colorIdx] = this.view.originalPixels[colorIdx];
                    }
                }
            this.view.fillBitmap.setPixels(this.view.pixels, 0, this.view.viewWidth, 0, 0, this.view.viewWidth, this.view.viewHeight);
        } catch (Exception ignored) {
        }
    }
}
