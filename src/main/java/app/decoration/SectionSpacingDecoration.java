package app.decoration;

/**
 * Grid spacing for section lists: spanCount columns, spacing pixels, edges when includeEdge.
 */
public class SectionSpacingDecoration extends GridSpacingDecoration2 {

    /**
     * Same offsets as GridSpacingDecoration2, with no change.
     */
    public SectionSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
