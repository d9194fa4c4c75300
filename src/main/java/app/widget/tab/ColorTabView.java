package app.widget.tab;

import android.content.Context;
import android.graphics.Canvas;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Indicator that fills a rounded block of fillColor behind the selected title's text.
 */
public class ColorTabView extends LinePagerIndicator {

    public ColorTabView(Context context) {
        super(context);
        // The block's width follows the title's content rather than the whole tab.
        setMode(MODE_WRAP_CONTENT);
    }

    /**
     * Zeroing top before each draw stretches the rect from the view's top down to the line, so a
     * block is drawn instead of a line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        getLineRect().top = 0;
        super.onDraw(canvas);
    }
}
