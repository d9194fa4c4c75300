/*
 * Paints a two-color checkerboard over one unfilled region as a hint. HintFillMapper runs this
 * consumer on the computation scheduler for each region of the selected group. Regions already
 * marked visible are skipped. Inside the region's bounding box, only pixels whose regionMap entry
 * decodes to the region number are changed, and exceptions are swallowed.
 */
package app.coloring.rx;

import app.billing.paint.CellInfo;
import app.data.model.MapRegion;

import io.reactivex.functions.Consumer;

public class HintFillConsumer implements Consumer {
    public final HintFillMapper owner;
    public final MapRegion item;

    public HintFillConsumer(HintFillMapper owner, MapRegion item) {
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
            if (owner.view.regionMap == null) {
                return;
            }

            if (owner.view.pixels == null) {
                return;
            }
            for(int j=0; j<cl.height; ++j) for(int i=0; i<cl.width; ++i) {
                int drawX = i + cl.left;
                int drawY = j + cl.top;
                int colorIdx = (drawY * owner.view.viewWidth + drawX);
                // Same decoding as the other region scans: subtract 48 and keep the low 16 bits,
                // so an entry of 55 means region 7.
                int rr2 = owner.view.regionMap[colorIdx] - 48;
                int ro = (rr2 << 16) >>> 16;
                if (ro == item.number) {

                    if (owner.view.pixels == null) {
                        continue;
                    }
                    // A hintCount of 0 makes the divisions below throw ArithmeticException, which
                    // the catch swallows, leaving the rest of the region unpainted.
                    int n = owner.view.hintCount;
                    // Checkerboard of two colors with cells of n pixels
                    int cr = drawY / n;
                    int cc = drawX / n;
                    // With n = 4, pixel (x 1, y 2) gives row 0 and column 0, so it takes
                    // pendingHintIndex; pixel (x 5, y 2) gives row 0 and column 1, so it takes
                    // currentHintStep.
                    boolean isP1 = (cr % 2 == 0) ? (cc % 2 == 0) : (cc % 2 != 0);
                    if (isP1) {
                        owner.view.pixels[colorIdx] = owner.view.pendingHintIndex;
                    } else {
                        owner.view.pixels[colorIdx] = owner.view.currentHintStep;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
