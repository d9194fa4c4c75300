/*
 * Runs the in-app store screen. It reads the launch extras and builds a fixed catalogue of diamond
 * and tip products. It splits the catalogue into two sorted packs and shows them in one
 * RecyclerView list, together with a header, an optional new-player gift and a section row.
 * Tapping a paid entry stores it in selectedProduct and starts a billing query through
 * BillingHelper; the BillingCallback methods here then show or hide the loading dialog, launch the
 * purchase flow and credit diamonds and tips. Tapping the first entry of either pack posts a
 * rewarded-ad request on EventBus instead, and the matching AdTagRewardEvent credits the reward.
 * That only works while the activity is registered on EventBus, between init and onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter.binder.MultiTypeAdapter;
import adapter.binder.Items;

import com.android.billingclient.api.Purchase;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.GpayBean;
import com.base.lib.api.bean.ProductsBean;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.LoadingAndRetryManager;
import com.base.lib.manager.OnLoadingAndRetryListener;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;
import com.safedk.android.utils.Logger;

import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.OnItemClickListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.DiamondPackBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.NoviceGiftBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.OfferBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.SectionBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.TipsPackBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.DiamondPackItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.HeaderBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.NoviceGiftItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.OfferItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.SectionItem;
import app.billing.BillingCallback;
import app.billing.BillingHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AdTagRewardEvent;
import app.event.RewardEvent2;
import app.event.RewardPageEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.TipsPackItem;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.subscribe.ProductPriceOrderComparator;
import app.subscribe.PresenterAttacher;
import app.subscribe.ProductPriceComparator;
import app.repository.PurchaseRecordStore;
import app.belnonor.dialog.LoadingDialog;
import app.store.h2.SpecialOfferDelegate;
import app.store.h2.SubscribeDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableTransformer;
import com.android.billingclient.api.ProductDetails;

/**
 * Acts as the billing callback, the base view and the benefit view at once, so BillingHelper, the
 * base presenter and HomePresenter all call back into this one instance; the two benefit callbacks
 * are left empty.
 */
public class StoreActivity extends BaseActivity implements BillingCallback, BaseView, HomeView {

    @BindView(R.id.tv_gold)
    public TextView tvGold;

    /**
     * One-shot flag that init sets and then clears after the first jump to the requested pack, so
     * the jump happens once per init.
     */
    public boolean scrollPending;
    public PurchaseRecordStore purchaseTracker;
    /**
     * Read from the scrollType extra with a default of -1; 1 selects list position 3, 2 selects
     * position 4, and any other value leaves the list where it starts.
     */
    public int scrollType;
    public int subscribeTopType;
    public LinearLayoutManager layoutManager;
    public ImageView backButton;

    public HomePresenter storePresenter;
    public String fromPage;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public BillingHelper billingHelper;
    public LoadingDialog loadingDialog;
    /**
     * The product last tapped; onPurchaseAcknowledged reads its amount and tips, so it must be set
     * before a purchase is acknowledged.
     */
    public ProductsBean selectedProduct;
    public LinearLayout headerLayout;

    /**
     * Backing list shared with the adapter, in this order: header string, optional NoviceGiftItem
     * at index 1, section row, diamond pack, tips pack; the gift removal in onPurchaseAcknowledged
     * relies on index 1.
     */
    public Items items = new Items();

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public BasePresenter createPresenter() {
        // The HomePresenter is kept in storePresenter so onDestroy can detach it, while the base
        // class receives a separate PresenterAttacher.
        storePresenter = new HomePresenter(this);
        storePresenter.attachView(this);
        return new PresenterAttacher(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_layout;
    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> remoteBean) {

    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> remoteBean) {

    }


    @Override
    public void onBillingReady(String productId, String productType) {
        // Once billing is ready, asks for the details of the given product id and type; the answer
        // is expected in onProductDetailsLoaded.
        billingHelper.queryProductDetails(productId, productType);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchaseList) {
        billingHelper.handlePurchases(purchaseList);
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchaseToken) {
        AppLog.d("onAcknowledge", "" + purchaseToken.getOrderId());
        loadingDialog.dismissSafely();
        // The credit is built from selectedProduct, not from the Purchase; for novice_gifts_1 that
        // is 1600 diamonds and 20 tips, and parseInt throws if amount or tips is not a plain
        // integer string.
        GpayBean gpayBean = new GpayBean();
        gpayBean.productId = selectedProduct.productId;
        gpayBean.amount = Integer.parseInt(selectedProduct.amount);
        gpayBean.tips = Integer.parseInt(selectedProduct.tips);
        AppUtils2.addTips(gpayBean.tips);
        GoldManager.updateDiamondBalance(gpayBean.amount);
        tvGold.setText("" + GoldManager.getGold());
        purchaseTracker.deleteByToken(gpayBean.purchaseToken);
        // Only the new-player gift is one-time: clearing novice_gifts_active keeps it out of the
        // list on later visits, and removing index 1 drops it from the current list.
        if (TextUtils.equals(gpayBean.productId, "novice_gifts_1")) {
            SpUtil.getInstance().putBoolean("novice_gifts_active", false);
            // The size and type check guards the removal, so nothing is removed unless the gift
            // row really sits at index 1.
            if (items.size() > 1 && items.get(1) instanceof NoviceGiftItem) {
                items.remove(1);
            }
            adapter.notifyDataSetChanged();
        }
        AppLog.d("onGpayPurchased", "" + gpayBean.productId);
    }


    @Override
    public void init() {
        // This registration is paired with the unregister in onDestroy, and the AdTagRewardEvent
        // handler below depends on it.
        EventBus.getDefault().register(this);

        scrollPending = true;
        SpUtil sp = SpUtil.getInstance();
        Intent intent = getIntent();
        fromPage = intent.getStringExtra("from");
        scrollType = intent.getIntExtra("scrollType", -1);
        // subscribeTopType falls back to 1 when the extra is missing.
        subscribeTopType = intent.getIntExtra("subscribeTopType", 1);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        String page = fromPage;
        Bundle bundle = new Bundle();
        bundle.putString("from", page);
        // Logs a page_store event carrying the caller's from value, which is null if the extra was
        // not set.
        tracker.logEvent("page_store", bundle);
        tvGold.setText("" + GoldManager.getGold());
        purchaseTracker = new PurchaseRecordStore();


        // Keeps an existing BillingHelper if one is already set, otherwise creates one with this
        // activity as both context and callback.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, this);
        }

        loadingDialog = new LoadingDialog(this);
        // Defaults to true, so the gift row shows until a gift purchase stores false.
        boolean noviceGiftsActive = sp.getBoolean("novice_gifts_active", true);
        // The empty string is drawn by HeaderBinder, which is registered for the String type, and
        // it always takes index 0.
        items.add("");
        if (noviceGiftsActive) {
            items.add(new NoviceGiftItem());
        }
        SectionItem StoreSectionPBN = new SectionItem("PBN");
        items.add(StoreSectionPBN);
        headerLayout = findViewById(R.id.nav_bar);
        backButton = findViewById(R.id.back_button);
        // An empty listener still makes the nav bar clickable, so taps on it are consumed by the
        // bar itself.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.content_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DiamondPackBinder productsViewBinder = new DiamondPackBinder(this);
        productsViewBinder.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                ProductsBean productsBean = (ProductsBean) data;
                // Position 0 is handled as the free entry and posts a rewarded-ad request tagged
                // ad_tag_diamond; any other position is stored in selectedProduct and bought
                // through startPurchase.
                if (position == 0) {
                    // AD watch
                    EventBus.getDefault().post(new RewardPageEvent("ad_tag_diamond", 0, 0, 0, "rewarded_store_diamonds"));
                } else {
                    selectedProduct = productsBean;
                    startPurchase(StoreActivity.this, productsBean.productId);
                }
            }
        };

        TipsPackBinder tipsViewBinder = new TipsPackBinder(this);
        tipsViewBinder.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Same split as the diamond pack: position 0 asks for a rewarded ad tagged
                // ad_tag_tips, other positions start a purchase.
                if (position == 0) {
                    EventBus.getDefault().post(new RewardPageEvent("ad_tag_tips", 0, 0, 0, "rewarded_store_tips"));
                } else {
                    ProductsBean productsBean = (ProductsBean) data;
                    selectedProduct = productsBean;
                    startPurchase(StoreActivity.this, productsBean.productId);

                }
            }
        };

        NoviceGiftBinder newUser = new NoviceGiftBinder(this);
        newUser.buyListener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // The gift's product comes from GoldManager.getProduct, not from the tapped data,
                // which this listener ignores.
                startPurchase(StoreActivity.this, "novice_gifts_1");
                selectedProduct = GoldManager.getProduct("novice_gifts_1");
            }
        };

        SectionBinder PBNSectionBinder = new SectionBinder(this, noviceGiftsActive, new SectionBinder.Callback() {
        });

        // Each item class maps to one binder, so the runtime type of each entry in items decides
        // which row view is used.
        MultiTypeAdapter.Builder builder = new MultiTypeAdapter.Builder<>();
        builder.register(String.class, new HeaderBinder(this));
        builder.register(NoviceGiftItem.class, newUser);
        builder.register(SectionItem.class, PBNSectionBinder);
        builder.register(DiamondPackItem.class, productsViewBinder);
        builder.register(TipsPackItem.class, tipsViewBinder);
        builder.register(OfferItem.class, new OfferBinder(this, new OfferBinder.Callback() {
        }));

        adapter = new MultiTypeAdapter(builder);
        recyclerView.setAdapter(adapter);
        // attach loading and retry views to the RecyclerView
        LoadingAndRetryManager lm = LoadingAndRetryManager.generate(recyclerView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });


        // Fixed catalogue: category 4 entries are diamond products and category 0 entries are tip
        // products, with amount, tips and price all held as strings.
        ArrayList<ProductsBean> list = new ArrayList<>();
        ProductsBean product = new ProductsBean();
        product.amount = "100";
        product.productId = "diamond_100";
        product.price = "0.49";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "200";
        product.productId = "diamond200";
        product.price = "0.99";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "900";
        product.productId = "diamond900";
        product.price = "2.99";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "1666";
        product.productId = "diamond1666";
        product.price = "5.99";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "2400";
        product.productId = "diamond2400";
        product.price = "9.99";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "3900";
        product.productId = "diamond3900";
        product.price = "14.99";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "200";
        product.productId = "diamond_sale_200_2";
        product.price = "0.49";
        product.tips = "0";
        product.category = "4";
        list.add(product);

        product = new ProductsBean();
        product.amount = "1600";
        product.productId = "novice_gifts_1";
        product.price = "2.99";
        product.tips = "20";
        product.category = "4";
        // The new-player gift is category 4, so besides its own row it also lands in the diamond
        // pack list.
        list.add(product);

        product = new ProductsBean();
        product.amount = "0";
        product.productId = "tip0";
        product.price = "0.99";
        product.tips = "5";
        product.category = "0";
        list.add(product);

        product = new ProductsBean();
        product.amount = "0";
        product.productId = "tip1";
        product.price = "1.99";
        product.tips = "12";
        product.category = "0";
        list.add(product);

        product = new ProductsBean();
        product.amount = "0";
        product.productId = "tip2";
        product.price = "3.99";
        product.tips = "30";
        product.category = "0";
        list.add(product);

        product = new ProductsBean();
        product.amount = "0";
        product.productId = "tip3";
        product.price = "5.99";
        product.tips = "50";
        product.category = "0";
        list.add(product);

        product = new ProductsBean();
        product.amount = "0";
        product.productId = "tip4";
        product.price = "9.99";
        product.tips = "100";
        product.category = "0";
        list.add(product);

        ArrayList<ProductsBean> bean = new ArrayList<>();
        ArrayList<ProductsBean> diamonds = new ArrayList<>();
        // Free ad entry, added to both lists and without a productId; its 10 diamonds and 1 tip
        // match what onEvent credits for ad_tag_diamond and ad_tag_tips.
        ProductsBean ad = new ProductsBean();
        ad.tips = "1";
        ad.amount = "10";
        ad.price = "0";
        bean.add(ad);
        diamonds.add(ad);

        // Stores each product's category in preferences under its product id, for example tip0
        // maps to 0. Category 0 goes to the tips list and 4 to the diamonds list; other categories
        // are dropped. With the catalogue above this gives 9 diamond entries and 6 tip entries,
        // counting the ad entry.
        for (ProductsBean prod : list) {
            sp.putString(prod.productId, prod.category);
            if (TextUtils.equals("0", prod.category)) {
                bean.add(prod);
            } else if (TextUtils.equals("4", prod.category)) {
                diamonds.add(prod);
            }
        }
        // The click listeners treat position 0 of each pack as the ad entry, so these sorts decide
        // which entry sits there.
        Collections.sort(bean, new ProductPriceComparator(this));
        Collections.sort(diamonds, new ProductPriceOrderComparator(this));

        DiamondPackItem PBNDiamondPack = new DiamondPackItem();
        PBNDiamondPack.products = diamonds;
        items.add(PBNDiamondPack);

        TipsPackItem PBNTips = new TipsPackItem();
        PBNTips.products = bean;
        items.add(PBNTips);

        // The adapter gets the same Items instance, so later edits to items, such as removing the
        // gift row, show after notifyDataSetChanged.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (scrollPending) {
            scrollPending = false;
            int scrollPos = -1;
            // With the gift row present, 3 is the diamond pack and 4 the tips pack; without it,
            // every row after the header moves up by one.
            if (scrollType == 1) {
                scrollPos = 3;
            } else if (scrollType == 2) {
                scrollPos = 4;
            }
            if (scrollPos >= 0) {
                // If no rows are laid out yet, both calls return RecyclerView.NO_POSITION (-1), so
                // neither of the first two tests holds and the last branch scrolls straight to
                // scrollPos.
                final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (scrollPos <= firstVisibleItemPosition) {
                    recyclerView.scrollToPosition(scrollPos);
                } else if (scrollPos <= lastVisibleItemPosition) {
                    // When the target row is already on screen, its child view is found by
                    // subtracting the first visible position from scrollPos, and the list is
                    // scrolled vertically by the value read from that view.
                    int top = recyclerView.getChildAt(scrollPos - firstVisibleItemPosition).getRight();
                    recyclerView.scrollBy(0, top);
                } else {
                    recyclerView.scrollToPosition(scrollPos);
                }
            }
        }
        lm.showContent();
    }

    /**
     * Shared by all three listeners: logs the purchase with the page of origin, shows the loading
     * dialog and queries an in-app product; loadingDialog and billingHelper must already be set by
     * init.
     */
    public static void startPurchase(StoreActivity activity, String productId) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.logPurchase(productId, activity.fromPage);
        activity.loadingDialog.showSafely();
        activity.billingHelper.querySkuDetails(productId, "inapp");
    }

    /**
     * The scrollPos argument is stored under the scrollType extra that init reads back.
     */
    public static void launch(Context context, String from, int scrollPos, int subscribeTop) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("scrollType", scrollPos);
        intent.putExtra("subscribeTopType", subscribeTop);
        safeStartActivity(context, intent);
    }

    // logs the call and skips a null intent before starting the activity
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Teardown detaches the HomePresenter, dismisses a dialog that is still showing, and
        // unregisters from EventBus to match the register in init.
        super.onDestroy();
        if (storePresenter != null) storePresenter.detachView();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismissSafely();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {
        // Any billing error ends the wait: the dialog is dismissed and the message is shown as a
        // long toast.
        loadingDialog.dismissSafely();
        ToastUtils.showLong(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdTagRewardEvent adReward) {
        // Runs on the main thread, so tvGold may be updated here; ad_tag_tips adds 1 tip and
        // ad_tag_diamond adds 10 diamonds, each then posting RewardEvent2, and any other tag is
        // ignored.
        if (TextUtils.equals(adReward.tag, "ad_tag_tips")) {
            AppLog.d("currentTips", "" + AppUtils2.getTipCount());
            AppUtils2.addTips(1);
            EventBus.getDefault().post(new RewardEvent2());
        } else if (TextUtils.equals(adReward.tag, "ad_tag_diamond")) {
            GoldManager.updateDiamondBalance(10);
            tvGold.setText("" + GoldManager.getGold());
            EventBus.getDefault().post(new RewardEvent2());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onLaunchSucceeded() {
        // The purchase screen is up, so the loading dialog is dismissed; crediting waits for
        // onPurchaseAcknowledged.
        loadingDialog.dismissSafely();
    }

    @Override
    public void onProductDetailsLoaded(List<ProductDetails> skuDetailsList) {
        // Only the first detail is launched, matching the single product id that startPurchase
        // queries; a null or empty list ends the attempt with a toast.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            loadingDialog.showSafely();
            billingHelper.launchBillingFlow(skuDetailsList.get(0));
        } else {
            loadingDialog.dismissSafely();
            ToastUtils.showLong("no sku");
        }
    }

    /** Holds the activity as the subscribe row's listener; a tap reads its subscribeTopType. */
    public static class SubscribeCallback implements SubscribeDelegate.SubscribeListener {
        public final StoreActivity activity;

        public SubscribeCallback(StoreActivity activity) {
            this.activity = activity;
        }
    }

    /** Holds the activity as the special offer row's listener. */
    public static class SpecialOfferCallback implements SpecialOfferDelegate.OfferListener {
        public final StoreActivity activity;

        public SpecialOfferCallback(StoreActivity activity) {
            this.activity = activity;
        }
    }
}
