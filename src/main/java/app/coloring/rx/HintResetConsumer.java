/*
 * Removes a hint from one unfilled region by restoring its partly transparent pixels.
 * HintResetMapper runs this consumer on the io scheduler for each region. Regions marked visible
 * are left alone. In the others, every pixel of the bounding box with alpha from 1 to 254 is set
 * to colorBuffer when shouldFillRegion is set, and to white otherwise.
 */
package app.coloring.rx;

import android.graphics.Color;

import app.billing.paint.CellInfo;
import app.data.model.MapRegion;

import io.reactivex.functions.Consumer;

public class HintResetConsumer implements Consumer {
    public final HintResetMapper owner;
    public final MapRegion item;

    public HintResetConsumer(HintResetMapper owner, MapRegion item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void accept(Object o) throws Exception {
        try {
            CellInfo cl = owner.view.regionInfoMap.get(String.valueOf(item.number));
            if (cl.visible) {
                return;
            }
            for(int j=0; j<cl.height; ++j) for(int i=0; i<cl.width; ++i) {
                int drawX = i + cl.left;
                int drawY = j + cl.top;
                int idx = (drawY * owner.view.viewWidth + drawX);
                if (owner.view.pixels == null) {
                    continue;
                }
                // This scan tests alpha only, not regionMap, so every semi-transparent pixel
                // inside the bounding box is reset, whichever region it belongs to.
                int alpha = owner.view.pixels[idx] >>> 24;
                if (alpha < 255 && alpha > 0) {
                    if (owner.view.shouldFillRegion) {
                        owner.view.pixels[idx] = owner.view.colorBuffer[idx];
                    } else {
                        owner.view.pixels[idx] = Color.WHITE;
                    }
                }
            }
        } catch (Exception ignored) {}
    }
}
