/*
 * Declares the callbacks a banner ad reports through, on top of AdListener: initialization,
 * loading with the view and position, load failure, showing and clicks.
 */
package ads.callback;

public interface BannerListener extends AdListener {
    public void onBannerInitSuccess();

    public void onBannerLoadSuccess(com.ironsource.sdk.b bannerView,
                                    com.ironsource.sdk.WPAD.b position);

    public void onBannerLoadFail(String errorMessage);

    public void onBannerShowSuccess();

    public void onBannerClick();
}
