/*
 * Maps each emitted count to the alpha of the view's bitmapPaint, so a rising count fades the
 * bitmap out and then back in.
 */
package app.coloring.rx;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

/**
 * 按计数值让画笔透明度先减后增
 */
public class AlphaConsumer implements Consumer<Object> {

    private final ColoringSurefaceView view;

    public AlphaConsumer(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public void accept(Object v) throws Exception {
        int alpha  = 255;
        // The value must be a boxed Long; it is unboxed to long and then narrowed to int.
        int increase = (int) ((long)v);
        // Example: a count of 100 gives alpha 155 and 300 gives 45, so counts 0 to 255 fade to
        // transparent and 255 to 510 fade back to opaque.
        if (increase <= alpha) {
            view.bitmapPaint.setAlpha(alpha - increase);
        } else {
            view.bitmapPaint.setAlpha(increase - alpha);
        }

    }
}
