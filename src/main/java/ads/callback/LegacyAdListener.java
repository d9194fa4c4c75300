/*
 * Declares ad callbacks for readiness, data delivery, start, progress, completion, errors, failure
 * and close, plus named events carrying JSON data.
 */
package ads.callback;

import org.json.JSONObject;

/**
 * Legacy listener for ad unit events.
 */
@Deprecated
public interface LegacyAdListener extends AdListener {

    public void onAdReady();

    public void onAdDataReceived(com.ironsource.sdk.data.a adData);

    public void onAdError(String errorMessage);

    public void onAdStarted();

    public void onAdProgressChanged(int progress);

    public void onAdCompleted();

    public void onAdFailed(String errorMessage);

    public void onAdClosed();


    public void onAdEventReceived(String eventName,
                                  JSONObject eventData);
}
