package app.billing.paint;

/**
 * 色块信息
 */
public class CellInfo {
    /**
     * 单元格宽度
     */
    public int width;
    /**
     * 单元格高度
     */
    public int height;
    /**
     * x坐标
     */
    public int x;

    /**
     * y坐标
     */
    public int y;

    public int textSize;
    /**
     * 数字x坐标
     */
    public int textX;
    /**
     * 数字y坐标
     */
    public int textY;

    /**
     * Only left, top and right padding are kept; there is no bottom.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;

    public boolean visible;

    /**
     * The cell's top-left corner in map pixels, as config.json's topLeft gives it.
     */
    public int left;
    public int top;

    /**
     * Set once the cell's region is painted: filled on the paint screen, finished on the finish
     * screen.
     */
    public boolean filled;
    public boolean finished;

    /**
     * The tapped point and the region number of the last tap, for the fill ripple.
     */
    public int tapX;
    public int tapY;
    public int number;

    @Override
    public String toString() {
        // The label reads PaintRegionBean and leaves out padding and visible, so logs show only
        // size, position and text placement.
        final StringBuilder sb = new StringBuilder("PaintRegionBean{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", x=").append(x);
        sb.append(", y=").append(y);
        sb.append(", textSize=").append(textSize);
        sb.append(", textX=").append(textX);
        sb.append(", textY=").append(textY);
        sb.append('}');
        return sb.toString();
    }
}
