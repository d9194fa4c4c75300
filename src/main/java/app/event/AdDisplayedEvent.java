package app.event;

/**
 * Posted when an interstitial is shown: the ad unit, its network and the network placement.
 */
public class AdDisplayedEvent {
    public String adUnitId;
    public String adChannel;
    public String adChannelUnitId;

    /**
     * Argument order: ad unit, network, network placement.
     */
    public AdDisplayedEvent(String adUnitId, String adChannel, String adChannelUnitId) {
        this.adUnitId = adUnitId;
        this.adChannel = adChannel;
        this.adChannelUnitId = adChannelUnitId;
    }
}
