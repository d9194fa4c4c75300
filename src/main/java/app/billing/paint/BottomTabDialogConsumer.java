/*
 * Decides which dialogs to show on BottomTabActivity and starts follow-up work. The activity's
 * fields act as shared state: isLoadingImage and isPurchaseFlow are set by earlier branches and
 * gate later ones, so the order of the branches matters. After the dialogs it starts a 30-second
 * timer on the io scheduler and loads the achievement icons unless they are already preloaded. On
 * a version upgrade it shows a toast and posts a VipInfoEvent.
 */
package app.billing.paint;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.lib.base.BaseApplication;
import com.base.lib.net.download.AchievementLoadManager;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.ServiceProtocolDialog;

import app.analytics.AnalyticsTracker;
import app.belnonor.dialog.ConfirmDialog2;
import app.belnonor.dialog.DailyRewardDialog2;
import app.belnonor.dialog.PromoDialog;
import app.belnonor.dialog.SpecialOfferDialog;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BottomTabDialogConsumer implements Consumer<Object> {

    public final BottomTabActivity activity;

    public BottomTabDialogConsumer(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // A finishing or destroyed activity cannot host dialogs, so every later step is skipped in
        // that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!activity.isExploreClicked && activity.rightBadgeHelper != null) {
            ((QBadgeView) activity.rightBadgeHelper).setBadgeNumber(-1);
        }
        // Until the service protocol is known, the protocol dialog comes first. Setting
        // isLoadingImage blocks the new-version dialog below, and setting isPurchaseFlow blocks
        // the VIP daily dialog in this call.
        if (!activity.serviceProtocolKnown) {
            activity.isLoadingImage = true;
            activity.isPurchaseFlow = true;
            if (!activity.isDestroyed()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    try {
                        ServiceProtocolDialog dialog = new ServiceProtocolDialog();
                        Fragment fragment = supportFragmentManager.findFragmentByTag("ServiceProtocolDialog");
                        // The tag lookup stops a second copy being added while one from an earlier
                        // call is still in the fragment manager. showAllowingStateLoss lets the
                        // dialog show even after state has been saved. Any exception while showing
                        // is caught, so the steps below still run.
                        if (!dialog.isAdded() && fragment == null) {
                            dialog.showAllowingStateLoss(supportFragmentManager, "ServiceProtocolDialog");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The new-version dialog shows once per version code. For version code 120 the key is
        // "is_new_version_showed120": it is written true below and read back into
        // hasShownDeepLinkDialog, which fails this check on later calls.
        if (activity.hasNewVersion && !activity.hasShownDeepLinkDialog && !activity.isLoadingImage) {
            //新版本弹窗
            Dialog dialog = new ConfirmDialog2(activity, new BottomTabActionCallback(activity));
            if (!activity.isFinishing()) {
                dialog.show();
            }
            SpUtil.getInstance().putBoolean("is_new_version_showed" + AppUtils.getVersionCode(activity), true);
            // Reading the key back straight after writing it keeps hasShownDeepLinkDialog equal to
            // the stored value.
            activity.hasShownDeepLinkDialog = SpUtil.getInstance().getBoolean("is_new_version_showed" + AppUtils.getVersionCode(activity), false);
            AppLog.d("isNewVersionDialogShowed", activity.hasShownDeepLinkDialog + "");
        }

        // The special offer and the promo exclude each other on returnUser; both set
        // isPurchaseFlow, which blocks the VIP daily dialog.
        if (activity.showSpecialOffer && !activity.returnUser) {
            //特惠礼包弹窗
            activity.isPurchaseFlow = true;
            // The special-offer dialog is kept in the activity's progressDialog field, and
            // BottomTabHolderListener is its listener.
            activity.progressDialog = new SpecialOfferDialog(activity, new BottomTabHolderListener(activity));
            activity.progressDialog.show();
            // The shown key is suffixed with activeAppDays.
            SpUtil.getInstance().putBoolean("is_today_special_offer_showed" + activity.activeAppDays, true);
            AnalyticsTracker.getInstance().logEvent("special_offer_dialog", null);
        }
        // A return user gets PromoDialog, and DialogDismissListener receives its dismissal.
        if (activity.returnUser) {
            activity.isPurchaseFlow = true;
            Dialog promoDialog = new PromoDialog(activity);
            promoDialog.show();
            promoDialog.setOnDismissListener(new DialogDismissListener(activity));
        }

        // The VIP daily dialog is skipped in two cases: the flag for today's key is already true,
        // or any branch above (or the activity before this call) set isPurchaseFlow. The key ends
        // with today's date in yyyyMMdd form, so it changes when the date changes.
        if (ColorPaintApplication.isVip) {
            Date date = TimeUtils.getNowDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String format = sdf.format(date);
            if (!SpUtil.getInstance().getBoolean("vip_daily_reward" + format, false)) {
                if (!activity.isPurchaseFlow) {
                    Dialog vipDailyDialog = new DailyRewardDialog2(activity);
                    if (!activity.isFinishing()) {
                        vipDailyDialog.show();
                    }
                }
            }
        }

        // After a 30-second delay on the io scheduler, DailyPushScheduler receives the single
        // tick, and any error goes to DailyPushErrorConsumer. The subscription is stored in
        // presenterDisposable.
        activity.presenterDisposable = Observable.timer(30L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe(new DailyPushScheduler(activity), new DailyPushErrorConsumer(activity));
        // Achievement icons load until they have been preloaded once.
        if (!activity.preloadedAchievementIcon) {
            // AchievementIconCallBack is given BaseApplication.achievementPath and the
            // "achievement" string to handle the loaded archive.
            AchievementLoadManager.getInstance().load("https://static.paintstudio.example/app/icon/achieve1.zip", new AchievementIconCallBack(activity, BaseApplication.achievementPath, "achievement"));
        }
        // After a version upgrade, a short toast is shown from a string resource and VipInfoEvent
        // is posted on the default EventBus.
        if (activity.versionUpgraded) {
            ToastUtils.showShort(2131886814);
            EventBus.getDefault().post(new VipInfoEvent());
        }
    }
}
