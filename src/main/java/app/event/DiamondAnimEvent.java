package app.event;

/**
 * Asks the reward page to play its diamond animation, big or small.
 */
public class DiamondAnimEvent {
    /**
     * Stays false, the small animation, unless set.
     */
    public boolean bigDiamond;
}
