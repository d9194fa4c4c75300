/*
 * Fragment form of the splash. init gets a value from AdvertisingIdSource on the computation
 * scheduler and delivers it, or its error, to two consumers on the main thread. initDeviceInfo
 * fills shared BaseApplication fields: the country code, a persisted uuid and asset file paths.
 * fetchAdConfig zips an empty-string source with the ad-config request and hands the mapped result
 * to SplashZipObserver. postSplashDone posts SplashDoneEvent at most once, and every stream stops
 * at DESTROY_VIEW.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.text.TextUtils;
import app.billing.paint.AdConfigConsumer2;
import app.billing.paint.SplashErrorConsumer2;
import app.billing.paint.SplashGaidConsumer2;
import android.view.View;
import android.widget.RelativeLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.SplashDoneEvent;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.api.Api;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BaseFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import app.billing.paint.AdvertisingIdSource;
import app.billing.paint.EmptyStringSource;
import app.billing.paint.ResponseStringMapper;
import app.billing.paint.SplashZipObserver;

public class SplashFragment extends BaseFragment {

    @BindView(R.id.animationView)
    public LottieAnimationView animationView;
    @BindView(R.id.rlGroup)
    public RelativeLayout rlGroup;
    /**
     * Guards postSplashDone so that SplashDoneEvent is posted only once.
     */
    public boolean navigated;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        // Bound to DESTROY_VIEW, so the consumers are not called after the fragment's view is
        // gone.
        Observable<String> mLaunch = Observable.create(new AdvertisingIdSource(this))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        mLaunch.subscribe(new SplashGaidConsumer2(this)
            , new SplashErrorConsumer2(this)
            );
    }

    public static void initDeviceInfo(SplashFragment fragment) {
        BaseApplication.deviceCountryCode = DeviceUtil.getDeviceCountryCode(fragment.getContext());
        // The uuid is created once and stored in SpUtil, and later launches reuse it. A stored
        // empty string counts as absent and causes a new uuid.
        String uuid = SpUtil.getInstance().getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            BaseApplication.uuid = UUID.randomUUID().toString();
            SpUtil.getInstance().putString("uuid", BaseApplication.uuid);
        }else {
            BaseApplication.uuid = uuid;
        }
        // Call this only while the fragment is attached, since each value is derived from
        // getContext().
        BaseApplication.svgPathLogo = FileUtil.getSvgFilePath(fragment.getContext());
        BaseApplication.svgPathLogo2 = FileUtil.getNewSvgFilePath(fragment.getContext());
        BaseApplication.stickerPath =  FileUtil.getStickerPath(fragment.getContext());
    }

    public static void postSplashDone(SplashFragment fragment) {
        if (fragment.navigated) {
            return;
        }
        fragment.navigated = true;
        EventBus.getDefault().post(new SplashDoneEvent());
    }

    /**
     * ResponseStringMapper runs only once both sources have emitted. SplashZipObserver then
     * receives the result on the main thread, unless the view is destroyed first.
     */
    public static void fetchAdConfig(SplashFragment fragment) {
        Observable launch = Observable.create(new EmptyStringSource(fragment))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation());
        BaseApplication.deviceCountryCode = DeviceUtil.getDeviceCountryCode(fragment.getContext());
        Observable.zip(launch,
                       Api.getApiService().getAdConfig(BaseApplication.deviceCountryCode)
                        .doOnNext(new AdConfigConsumer2(fragment)
                                )
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribeOn(Schedulers.computation()),
                        new ResponseStringMapper(fragment)
        )
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashZipObserver(fragment));
    }

 

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the splash animation and removes its listeners when the view goes away.
        animationView.cancelAnimation();
        animationView.removeAllUpdateListeners();
        animationView.removeAllAnimatorListeners();
        animationView.setVisibility(View.GONE);
    }
}
