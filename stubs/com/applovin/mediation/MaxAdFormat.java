// Stands in for AppLovin MAX's ad formats (com.applovin.mediation.MaxAdFormat).
package com.applovin.mediation;

/**
 * Only BANNER and MREC exist here; AppLovin's class defines more formats.
 */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
