/*
 * Reports how an initialization ended: success, or failure with an error object.
 */
package ads.callback;

public interface InitCallback {
    public void onSuccess();
    public void onFail(com.ironsource.sdk.data.e error);
}
