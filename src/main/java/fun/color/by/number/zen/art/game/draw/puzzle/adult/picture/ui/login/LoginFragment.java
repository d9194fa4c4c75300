/*
 * Signs the user in with a Google or Facebook account, saves the chosen identity in shared
 * preferences, and then syncs account data before closing the login activity. Both providers feed
 * the same path: a background Observable stores the source id, the source type (1 for Google, 2
 * for Facebook), the name and the picture, posts LoginSuccessEvent, and its main-thread result
 * calls handleLoginSuccess. handleLoginSuccess starts UserRegionsUploader. Presenter callbacks
 * then either finish with RESULT_OK (onRegions) or sign the provider out (onFail). Activity
 * results are routed by request code, so init must have created googleSignInClient and
 * callbackManager before any result arrives.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.AccessTokenManager;
import com.facebook.ProfileManager;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.progress.ProgressCancelListener;
import com.base.lib.progress.ProgressDialogHandler;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;
import com.facebook.internal.ServerProtocol;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.event.LoginSuccessEvent;
import app.event.AccountSyncedEvent;
import app.event.AccountDataChangedEvent;
import app.account.achievement.AchievementPresenter;
import app.account.achievement.AchievementPresenterImpl;
import app.account.achievement.AchievementView;
import app.ui.login.LoginDataConsumer;
import app.ui.login.LoginErrorConsumer;
import app.ui.login.UserRegionsUploader;
import app.analytics.AnalyticsTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.facebook.login.LoginManager;

public class LoginFragment extends BaseFragment implements AchievementView {

    public static final int DEFAULT_INT = 0;
    public String TAG = "LoginFragment";
    public LoginActivity activity;

    @BindView(R.id.bt_google)
    public Button btGoogle;

    @BindView(R.id.bt_fb)
    public LoginButton btFb;

    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    /**
     * Records that the user tapped the Google button, so onFail knows which provider to sign out.
     * In this class it is set only in onClick, so failures after the automatic sign-ins in init
     * take the Facebook branch.
     */
    public boolean googleSignInRequested;
    /**
     * Kept so onDestroyView can dispose the Facebook login stream if it is still running.
     */
    public Disposable fbLoginDisposable;
    public Disposable googleLoginDisposable;

    /**
     * The base lifecycle binding lasts until DESTROY, while the login streams below bind to
     * DESTROY_VIEW.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public BasePresenter createPresenter() {
        return new AchievementPresenterImpl(mContext);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void init() {
        // The cast assumes the fragment is hosted by LoginActivity; onClick and onRegions use this
        // reference to finish that activity.
        activity = (LoginActivity) getActivity();
        // Requests an ID token for the configured web client id, plus email, profile and id, so
        // that getId, getDisplayName and getPhotoUrl are filled in for loginWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .requestId()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        // Signs in silently when a cached, unexpired Google account exists, without showing the
        // sign-in UI.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());
        if (account != null && !account.isExpired()) {
            loginWithGoogle(account);
        }

        FacebookSdk.sdkInitialize(getContext());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An unexpired Facebook token also logs in right away. The expired or missing case does
        // nothing and waits for a button tap.
        if (accessToken == null || accessToken.isExpired()) {
            //登录过期了
        } else {
            loginWithFacebook();
        }

        btFb.setPermissions("email");
        btFb.setPermissions("public_profile");
        // Makes the LoginButton start its login from this fragment, so the result arrives in this
        // fragment's onActivityResult and is forwarded to callbackManager.
        btFb.setFragment(this);
        callbackManager = CallbackManager.Factory.create();
        // A successful Facebook login goes to loginWithFacebook, which reads the current Profile.
        // A cancel is ignored, and an error is only printed.
        btFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginWithFacebook();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
    }

    @OnClick({R.id.bt_google, R.id.bt_fb, R.id.iv_close})
    public void onClick(final View v) {
        // A tap on bt_fb falls to the default branch; the Facebook login itself is run by the
        // LoginButton and its registered callback.
        switch (v.getId()) {
            case R.id.bt_google:
                googleSignInRequested = true;
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());
                // With no cached or valid account, the Google sign-in UI is launched with request
                // code 1000, which onActivityResult matches. Otherwise the cached account is
                // reused directly.
                if (account == null || account.isExpired()) {
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResultWithLog(this, signInIntent, 1000);
                } else {
                    loginWithGoogle(account);
                }
                break;
            case R.id.iv_close:
                // Closing finishes the activity without setting a result.
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the preference writes on a computation thread and calls handleLoginSuccess on the main
     * thread once one item is emitted.
     */
    public final void loginWithGoogle(final GoogleSignInAccount account) {
        ObservableOnSubscribe source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // A null account returns without emitting or completing, so handleLoginSuccess is
                // never called.
                if (account == null) {
                    return;
                }
                String accountId = account.getId();
                SpUtil.getInstance().putString("source_id", accountId);
                SpUtil.getInstance().putInt("source", 1);

                // Removes the stored token, its timestamp and the per-account update and consume
                // keys before the new identity takes effect.
                SpUtil.getInstance().remove("token");
                SpUtil.getInstance().remove("token_ts");
                SpUtil.getInstance().remove("is_account_updata");
                SpUtil.getInstance().remove("account_tip_consume");
                SpUtil.getInstance().remove("account_diamond_consume");

                String accountName = account.getDisplayName();
                SpUtil.getInstance().putString("source_name", accountName);

                Uri accountPicture = account.getPhotoUrl();
                // Without a photo URL, no icon or name is stored and no LoginSuccessEvent is
                // posted. The login still continues to handleLoginSuccess.
                if (accountPicture != null) {
                    SpUtil.getInstance().putString("key_user_icon", accountPicture.toString());
                    SpUtil.getInstance().putString("key_user_name", accountName);
                    EventBus.getDefault().post(new LoginSuccessEvent(accountName, accountPicture));
                }
                AnalyticsTracker.getInstance().logEvent("login_google", null);
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        // Bound to DESTROY_VIEW, so a view teardown before the emission prevents
        // handleLoginSuccess from touching a dead view.
        googleLoginDisposable= Observable.create(source)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                handleLoginSuccess(LoginFragment.this);
            }
        });
    }

    // 处理登录成功
    public static void handleLoginSuccess(LoginFragment fragment) {
        // Shows the success toast, then runs UserRegionsUploader off the main thread. Its output
        // goes to LoginDataConsumer, and its failures go to LoginErrorConsumer, both on the main
        // thread.
        ToastUtils.showLong(R.string.account_tip_success);
        Observable.create(new UserRegionsUploader(fragment))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginDataConsumer(fragment), new LoginErrorConsumer(fragment));
    }

    /**
     * Mirrors loginWithGoogle for Facebook, but always produces a picture URI: when the Profile
     * has none, it builds a Graph API picture URL.
     */
    public final void loginWithFacebook() {
        ObservableOnSubscribe source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                Profile profile = Profile.getCurrentProfile();
                // With no current Profile, the stream emits nothing, so the Facebook login never
                // reaches handleLoginSuccess.
                if (profile == null) {
                    return;
                }
                String userId = profile.getId();
                SpUtil.getInstance().putString("source_id", userId);
                // Source type 2 marks a Facebook identity, compared with 1 for Google.
                SpUtil.getInstance().putInt("source", 2);

                SpUtil.getInstance().remove("token");
                SpUtil.getInstance().remove("token_ts");
                SpUtil.getInstance().remove("is_account_updata");
                SpUtil.getInstance().remove("account_tip_consume");
                SpUtil.getInstance().remove("account_diamond_consume");

                String accountName = profile.getName();
                SpUtil.getInstance().putString("source_name", accountName);

                Uri accountPicture = profile.getPictureUri();
                // The built URL has the form
                // "<FacebookSdk.getGraphApiVersion()>/<userId>/picture?height=64&width=64&migration_overrides=..." on top of
                // the ServerProtocol.getGraphUrlBase() base, plus access_token when one is found.
                if (accountPicture == null) {
                    // No picture on the profile: build the Graph API profile picture URL
                    String accessToken;
                    // When this check fails the token is the empty string rather than null, and
                    // the Utility.isNullOrEmpty checks below handle both cases.
                    if (AccessToken.isCurrentAccessTokenActive()) {
                        // An active token whose current value is null also leaves accessToken
                        // null. Utility.isNullOrEmpty treats that the same as the empty string.
                        AccessToken currentToken = AccessToken.getCurrentAccessToken();
                        if (currentToken == null) {
                            accessToken = null;
                        } else {
                            accessToken = currentToken.getToken();
                        }
                    } else {
                        accessToken = "";
                    }
                    Validate.notNullOrEmpty(userId, "userId");
                    // Both dimensions come out as 64, so the URL gets height=64 and width=64.
                    int width = Math.max(64, 0);
                    int height = Math.max(64, 0);
                    if (width == 0 && height == 0) {
                        throw new IllegalArgumentException("Either width or height must be greater than 0");
                    }
                    // The Graph base URL and API version come from the SDK configuration, and the
                    // path places userId between the version and "picture".
                    Uri.Builder builder = Uri.parse(ServerProtocol.getGraphUrlBase()).buildUpon();
                    String path = String.format(Locale.US, "%s/%s/picture", FacebookSdk.getGraphApiVersion(), userId);
                    Uri.Builder pictureBuilder = builder.path(path);
                    if (height != 0) {
                        pictureBuilder.appendQueryParameter("height", String.valueOf(height));
                    }
                    if (width != 0) {
                        pictureBuilder.appendQueryParameter("width", String.valueOf(width));
                    }
                    pictureBuilder.appendQueryParameter("migration_overrides", "{october_2012:true}");
                    // The user's own token takes precedence. The app-id/client-token pair is used
                    // only when no user token is available.
                    if (!Utility.isNullOrEmpty(accessToken)) {
                        pictureBuilder.appendQueryParameter("access_token", accessToken);
                    } else if (!Utility.isNullOrEmpty(FacebookSdk.getClientToken()) && !Utility.isNullOrEmpty(FacebookSdk.getApplicationId())) {
                        // Falls back to a token made of FacebookSdk.getApplicationId() and FacebookSdk.getClientToken() joined by "|".
                        pictureBuilder.appendQueryParameter("access_token", FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken());
                    } else {
                        // With neither token, the URL is still built and stored, only without
                        // access_token.
                        Log.d("ImageRequest",
                                "Needs access token to fetch profile picture. Without an access token a default silhoutte picture is returned");
                    }
                    accountPicture = pictureBuilder.build();
                }
                // Unlike the Google path, this always stores the icon and name and always posts
                // LoginSuccessEvent, because accountPicture is non-null by this point.
                SpUtil.getInstance().putString("key_user_icon", accountPicture.toString());
                SpUtil.getInstance().putString("key_user_name", accountName);
                EventBus.getDefault().post(new LoginSuccessEvent(accountName, accountPicture));

                // Clears the SDK's current access token after the identity has been read and
                // stored.
                AccessToken.setCurrentAccessToken(null);
                AnalyticsTracker.getInstance().logEvent("login_fb", null);
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        // Same threading and lifecycle binding as the Google stream; a single emission leads to
        // handleLoginSuccess.
        fbLoginDisposable = Observable.create(source)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                handleLoginSuccess(LoginFragment.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes either login stream that is still active, in addition to the DESTROY_VIEW
        // binding on each.
        if (fbLoginDisposable != null && !fbLoginDisposable.isDisposed()) {
            fbLoginDisposable.dispose();
        }

        if (googleLoginDisposable != null && !googleLoginDisposable.isDisposed()) {
            googleLoginDisposable.dispose();
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {

    }

    @Override
    public void onSubmit(BaseResponse baseResponse) {

    }

    @Override
    public void onGenericResult(BaseResponse baseResponse) {

    }

    /**
     * A failed account call shows an error toast and signs out of the provider chosen by
     * googleSignInRequested, so the next attempt starts without a cached session.
     */
    @Override
    public void onFail(int i, String s) {
        ToastUtils.showLong(R.string.tip_api_error);
        if (googleSignInRequested) {
            googleSignInClient.signOut();
        } else {
            LoginManager.getInstance().logOut();
        }

    }

    /**
     * A successful region sync posts AccountSyncedEvent and AccountDataChangedEvent, shows a
     * toast, and closes the activity with RESULT_OK.
     */
    @Override
    public void onRegions(BaseResponse baseResponse) {
        EventBus.getDefault().post(new AccountSyncedEvent());
        EventBus.getDefault().post(new AccountDataChangedEvent());
        ToastUtils.showLong(R.string.tip_day_report_sync_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the Google sign-in launched from onClick. A failed sign-in throws
        // ApiException, which is only printed, so nothing further happens.
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                loginWithGoogle(account);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        } else {
            // All other codes go to the Facebook CallbackManager, which then invokes the callback
            // registered in init.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showAchievements(BaseResponse rsp) {

    }

    @Override
    public void onAchievementsSaved(BaseResponse rsp) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the upload progress dialog when the fragment pauses, so it does not outlive
        // the visible screen.
        if (progressDialogHandler != null) {
            progressDialogHandler.dismissDialog();
        }
    }

    /**
     * Created lazily by uploadRegionsAndImages and reused on later calls. The upload stream sends
     * it message 1 on subscribe and message 2 on a result or an error.
     */
    public ProgressDialogHandler progressDialogHandler;
    /**
     * 批量上传
     */
    public final void uploadRegionsAndImages(List regions, List imgs) {
        // Splits regions into chunks of ten. For example, 25 regions give chunks of 10, 10 and 5:
        // index 0 opens the first chunk, and indexes 10 and 20 open new ones.
        List<List> regionsSub = new ArrayList<List>();
        final List<List> regionsSubFinal = regionsSub;
        List temp = null;
        for (int i = 0, size = regions.size(); i < size; i++) {
            if (i % 10 == 0) {
                temp = new ArrayList<Object>();
                regionsSub.add(temp);
            }
            temp.add(regions.get(i));
        }

        // Copies the first chunk. With no regions, this stays empty and "[]" is posted as the
        // first request.
        List first = new ArrayList();
        if (regionsSub.size() > 0) {
            List region = regionsSub.get(0);
            first.addAll(region);
        }

        Gson gson = new Gson();
        String json = gson.toJson(first);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Observable regionObservable = Api.getApiService().postAccountRegions(body);
        // Chains each remaining chunk with flatMap, so chunk i is posted only after the previous
        // response arrives. The response values themselves are ignored.
        for (int i = 1, size = regionsSubFinal.size(); i < size; i++) {
            final int index = i;
            regionObservable = regionObservable.flatMap(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    BaseResponse rsp = (BaseResponse) o;
                    List list = regionsSubFinal.get(index);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                    Observable temp = Api.getApiService().postAccountRegions(body);
                    return temp;
                }
            });
        }

        gson = new Gson();
        json = gson.toJson(imgs);
        body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The finished-images list is posted in one request, separately from the region chain.
        Observable finishedImgesObservabe = Api.getApiService().postAccountFinishImg(body);

        if(progressDialogHandler == null){
            progressDialogHandler=new ProgressDialogHandler(getActivity(), new ProgressCancelListener() {

                @Override
                public void onCancelProgress() {

                }
            }, false);
        }

        // Zip pairs the region chain's first emission with the images response and passes on only
        // the region response. The image response only has to arrive before onNext fires.
        Observable ob = Observable.zip(regionObservable, finishedImgesObservabe, new BiFunction() {

            @Override
            public Object apply(Object o, Object o2) throws Exception {
                BaseResponse res = (BaseResponse) o;
                BaseResponse imagesRes = (BaseResponse) o2;
                return res;
            }

        });

        // Bound to DESTROY rather than DESTROY_VIEW, so the upload can continue through a view
        // rebuild.
        ob.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable t) {
                        // Sends message 2 to the dialog handler in the error case as well, then
                        // shows the API error toast only while the fragment is still attached.
                        if (progressDialogHandler != null) {
                            progressDialogHandler.obtainMessage(2).sendToTarget();
                        }
                        try {
                            if (LoginFragment.this.isAdded()) {
                                ToastUtils.showLong(LoginFragment.this.getResources().getString(R.string.tip_api_error));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse res = (BaseResponse) o;
                        if (progressDialogHandler != null) {
                            progressDialogHandler.obtainMessage(2).sendToTarget();
                        }
                        // After both uploads succeed, the presenter reloads data.
                        if (getPresenter() != null) {
                            ((AchievementPresenter) getPresenter()).loadData();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Message 1 is sent before any request starts.
                        if (progressDialogHandler != null) {
                            progressDialogHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                });
    }

    /**
     * A null intent returns without launching anything.
     */
    public static void startActivityForResultWithLog(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The login screen's handler of the Facebook login result (LoginDialogListener keeps it). */
    public interface ClickHandler {
    }
}
