/*
 * Declares the lifecycle callbacks of an interstitial ad on top of AdListener: init, load, open,
 * show, reward, click and close. The failure callbacks pass an error message string.
 */
package ads.callback;

import org.json.JSONObject;

public interface InterstitialListener extends AdListener {
    public void onInterstitialInitSuccess();

    public void onInterstitialInitFailed(String errorMessage);

    public void onInterstitialLoadSuccess();

    public void onInterstitialLoadFailed(String errorMessage);

    public void onInterstitialOpen();

    public void onInterstitialShowSuccess();

    public void onInterstitialShowFailed(String errorMessage);

    public void onInterstitialAdRewarded(String placementName, int placementReward);

    public void onInterstitialClick();

    public void onInterstitialClose();

    /**
     * Delivers any other named event, with its data as a JSON object, outside the fixed lifecycle
     * callbacks.
     */
    public void onInterstitialEventNotificationReceived(String eventName,
                                                        JSONObject eventData);
}
