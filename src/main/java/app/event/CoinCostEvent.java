/*
 * Carries a width and a height; the one-argument constructor leaves height at its default of 0.
 */
package app.event;

public class CoinCostEvent {
    public int width;
    public int height;

    public CoinCostEvent(int width) {
        this.width = width;
    }

    public CoinCostEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
