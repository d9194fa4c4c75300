/*
 * Declares offerwall callbacks for init, show, close, credits and named JSON events. Unlike the
 * other ad listeners here, it does not extend AdListener.
 */
package ads.callback;

import org.json.JSONObject;

public interface OfferwallListener {
    public void onOfferwallInitSuccess();

    public void onOfferwallInitFail(String errorMessage);

    public void onOWShowSuccess(String placementName);

    public void onOWShowFail(String errorMessage);

    /**
     * The only callback in this interface that returns a value, which goes back to whoever reports
     * the credits.
     */
    public boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    public void onGetOWCreditsFailed(String errorMessage);

    public void onOWAdClosed();

    public void onOfferwallEventNotificationReceived(String eventName,
                                                     JSONObject eventData);
}
