package app.event;

/**
 * Posted when a rewarded ad grants its reward; placement names what the reward is for.
 */
public class AdRewardEvent {
    public String adUnitId;
    public String placement;
    public String networkName;

    /**
     * Unlike AdDisplayedEvent, placement comes second and the network name third.
     */
    public AdRewardEvent(String adUnitId, String placement, String networkName) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.networkName = networkName;
    }
}
