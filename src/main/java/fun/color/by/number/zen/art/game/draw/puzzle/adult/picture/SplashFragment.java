package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.SplashDoneEvent;

import butterknife.BindView;

import c.w.a.g.b;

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

import u.a.j_2;
import u.a.w.e.b.c_2;
import u.a.z.a;

public class SplashFragment extends BaseFragment {

    @BindView(R.id.animationView)
    public LottieAnimationView animationView;
    @BindView(R.id.rlGroup)
    public RelativeLayout rlGroup;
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
        j_2<String> mLaunch = new c_2<>(new AdvertisingIdSource(this))
                .b(bindUntilEvent(b.DESTROY_VIEW))
                .v(a.b)
                .p(u.a.s.a.a.a());

        mLaunch.t(new SplashGaidConsumer2(this)
            , new SplashErrorConsumer2(this)
        , u.a.w.b.a.c_4,
            u.a.w.b.a.d);
    }

    public static void initDeviceInfo(SplashFragment fragment) {
        BaseApplication.deviceCountryCode = DeviceUtil.getDeviceCountryCode(fragment.getContext());
        String uuid = SpUtil.getInstance().getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            BaseApplication.uuid = UUID.randomUUID().toString();
            SpUtil.getInstance().putString("uuid", BaseApplication.uuid);
        }else {
            BaseApplication.uuid = uuid;
        }
        BaseApplication.svgPathLogo = FileUtil.getSvgFilePath(fragment.getContext());
        BaseApplication.svgPathLogo2 = FileUtil.getNewSvgFilePath(fragment.getContext());
        BaseApplication.stickerPath =  FileUtil.getStickerPath(fragment.getContext());
    }

    public static void postSplashDone(SplashFragment fragment) {
        if (fragment.navigated) {
            return;
        }
        fragment.navigated = true;
        e0.b.a.c_2.c().h(new SplashDoneEvent());
    }

    public static void fetchAdConfig(SplashFragment fragment) {
        j_2 launch = new c_2<>(new EmptyStringSource(fragment))
                .b(fragment.bindUntilEvent(b.DESTROY_VIEW))
                .v(a.b);
        BaseApplication.deviceCountryCode = DeviceUtil.getDeviceCountryCode(fragment.getContext());
        j_2.z(launch,
                       Api.getApiService().getAdConfig(BaseApplication.deviceCountryCode)
                        .e(new AdConfigConsumer2(fragment),
                                u.a.w.b.a.d,
                                u.a.w.b.a.c_4,
                                u.a.w.b.a.c_4)
                        .b(fragment.bindUntilEvent(b.DESTROY_VIEW))
                        .v(a.b),
                        new ResponseStringMapper(fragment)
        )
                .b(fragment.bindUntilEvent(b.DESTROY_VIEW))
                .p(u.a.s.a.a.a())
                .a(new SplashZipObserver(fragment));
    }

 

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animationView.k();
        animationView.s();
        animationView.r();
        animationView.setVisibility(View.GONE);
    }
}
