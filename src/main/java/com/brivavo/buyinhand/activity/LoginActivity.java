/*
 * Sign-in screen offering four ways in: a phone number with a texted code, QQ, WeChat and Weibo.
 * Each path ends in performLogin, which hands a supplier of the login request to ShareController
 * and lets LoginResultObserver handle the reply. QQ and Weibo report back through onActivityResult
 * and their listener objects. WeChat reports back through a sticky EventBus event, received only
 * while the screen is registered between onResume and onPause. Helper classes built with this
 * activity reach its private binding, view model, API service and Weibo handler through the static
 * accessors.
 */
package com.brivavo.buyinhand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.api.ApiService;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.c.KeyboardHelper;
import com.brivavo.buyinhand.databinding.ActivityLoginBinding;
import com.brivavo.buyinhand.databinding.DrawerContentBinding;
import app.event.WeChatAuthEvent;
import com.brivavo.buyinhand.data.ApiResponse;
import com.brivavo.buyinhand.data.LoginResponse;
import com.brivavo.buyinhand.f.d.ServiceRegistry;
import com.brivavo.buyinhand.f.e.ShareController;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.Maybe;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Single holder of the launch helpers, reached as LoginActivity.Starter; the private
     * constructor leaves this field as the only instance.
     */
    public static final Starter Starter = new Starter();

    public static final class Starter {
        private Starter() {
        }

        public final void startFromFragment(Fragment from) {
            from.startActivity(new Intent(from.getContext(), LoginActivity.class));
        }

        /**
         * The result comes back to the fragment's onActivityResult under the given requestCode.
         */
        public final void startForResultFromFragment(Fragment from, int requestCode) {
            from.startActivityForResult(new Intent(from.getContext(), LoginActivity.class), requestCode);
        }

        public final void startFromActivity(FragmentActivity from) {
            from.startActivity(new Intent(from, LoginActivity.class));
        }

    }

    private ActivityLoginBinding binding;

    private final LoginViewModel viewModel = new LoginViewModel();

    /**
     * One-minute countdown ticking once a second (60 ticks), started by the code button; it is
     * given this activity, which is why onDestroy cancels it.
     */
    private CountDownTimer codeTimer = new CodeCountDownTimer(this, TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(1));

    /**
     * Built in a field initializer, so it exists when the activity object is constructed, before
     * onCreate runs.
     */
    private final ApiService apiService = ServiceRegistry.Companion.getInstance().create(ApiService.class);

    private final RxPermissions permissions = new RxPermissions(this);

    private Tencent tencent;
    private IWXAPI wxApi;
    /**
     * Replaced on each QQ click and passed to Tencent.onActivityResultData, so a QQ reply reaches
     * the listener of the latest attempt.
     */
    private IUiListener qqListener;
    /**
     * Filled only through setSsoHandler; onActivityResult dereferences it when the Weibo request
     * code arrives.
     */
    private SsoHandler ssoHandler;

    /**
     * The static bridges below let helper objects that receive this activity call its private
     * methods and read or set its private fields.
     */
    public static final void requestCloseDrawer(LoginActivity activity) {
        activity.closeDrawer();
    }

    public static final void setSsoHandler(LoginActivity activity, SsoHandler ssoHandler) {
        activity.ssoHandler = ssoHandler;
    }

    /**
     * The raw Function0 is passed unchecked into performLogin, which expects a supplier of
     * Maybe<ApiResponse<LoginResponse>>.
     */
    public static final void login(LoginActivity activity, Function0 source) {
        activity.performLogin(source);
    }

    public static final ActivityLoginBinding getBinding(LoginActivity activity) {
        return activity.binding;
    }

    public static final ApiService getApiService(LoginActivity activity) {
        return activity.apiService;
    }

    public static final LoginViewModel getViewModel(LoginActivity activity) {
        return activity.viewModel;
    }

    public static final SsoHandler getSsoHandler(LoginActivity activity) {
        return activity.ssoHandler;
    }

    private void closeDrawer() {
        // 8388611 is Gravity.START
        binding.drawerLayout.closeDrawer(8388611);
    }

    /**
     * Wires the text watchers for phone and code, the menu button and the drawer items; the three
     * drawer texts share one listener instance.
     */
    private void bindListeners() {
        binding.editPhone.addTextChangedListener(new PhoneTextWatcher(this));
        binding.editCode.addTextChangedListener(new CodeTextWatcher(this));

        binding.btnMenu.setOnClickListener(new MenuClickListener(this));

        DrawerContentBinding drawerBinding = binding.drawerContent;

        View.OnClickListener drawerClickListener = new DrawerItemClickListener(this);

        drawerBinding.textAgreement.setOnClickListener(drawerClickListener);
        drawerBinding.textPrivacy.setOnClickListener(drawerClickListener);
        drawerBinding.textHelp.setOnClickListener(drawerClickListener);

    }

    private HashMap viewCache;

    /**
     * Looks a view up once and keeps it keyed by id. A lookup that finds nothing stores null, so
     * the next call searches again rather than returning a cached miss.
     */
    @Override
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(i);

        if (view == null) {
            view = super.findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    /**
     * Every sign-in path (phone, QQ, WeChat, Weibo) ends here. The supplier builds the request,
     * ShareController runs it under LoginRequestConfig, and LoginResultObserver receives the
     * outcome.
     */
    private void performLogin(final Function0<? extends Maybe<ApiResponse<LoginResponse>>> source) {
        ShareController.Companion.request(this, new LoginRequestConfig(source)).subscribe(new LoginResultObserver(this));
    }

    /**
     * Sticky, so an event posted while WeChat is in front and this activity is unregistered is
     * still delivered once onResume registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void handleWeChat(WeChatAuthEvent event) {
        // Removing the sticky event stops it from being delivered again at the next register in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event);
        // Called before the switch, so it runs for every outcome, including the default branch.
        onDismiss();

        switch (event.getErrCode()) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast(R.string.user_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast(R.string.auth_denied);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                showToast(R.string.sent_failed);
                break;
            case BaseResp.ErrCode.ERR_OK:

                // Only ERR_OK goes on to a login, with the whole event handed to
                // WeChatLoginSource.
                performLogin(new WeChatLoginSource(this, event));

                break;
            default:
                // Any other error code shows a generic error with no message.
                showError(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101 and 10102 belong to the QQ SDK, 32973 to the Weibo SSO login
        if (requestCode == 11101 || requestCode == 10102) {
            // The listener given here is the one stored by the last QQ click.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 32973) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // Super is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only when the drawer is closed does back leave
        // the screen.
        if (binding.drawerLayout.isDrawerOpen(8388611)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLoginIn:

                KeyboardHelper.hideKeyboard(this);
                performLogin(new PhoneLoginSource(this));

                break;
            case R.id.imageQQ:

                // Without the QQ client installed, the user only gets a toast and no login starts.
                if (!tencent.isQQInstalled(this)) {
                    showToast(R.string.install_qq_client);
                } else {
                    // A fresh listener for each attempt; onActivityResult forwards QQ results to
                    // it.
                    qqListener = new QqLoginListener();
                    tencent.login(this, "get_user_info", qqListener);
                }
                break;
            case R.id.imageWeChat:

                if (!wxApi.isWXAppInstalled()) {
                    showToast(R.string.install_we_chat_client);
                } else {
                    // The loading state stays up until the reply event reaches handleWeChat, which
                    // calls onDismiss before anything else.
                    showLoading();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_login";
                    wxApi.sendReq(req);
                }
                break;
            case R.id.imageWeibo:

                // Weibo login waits for the READ_PHONE_STATE request. The stream is tied to
                // ON_DESTROY, so the consumer stops receiving once the activity is destroyed.
                permissions
                        .request("android.permission.READ_PHONE_STATE")
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new WeiboPermissionConsumer(this));
                break;
            case R.id.btnCode:

                // The countdown starts before the request is sent and is reset when the
                // request is refused.
                codeTimer.start();
                ShareController.Companion.request(this, new SendCodeRequestConfig(this)).subscribe(new SendCodeObserver(this, codeTimer));
                break;
            case R.id.imageClose:
                // Finishing without setting a result gives a caller that used
                // startForResultFromFragment RESULT_CANCELED, unless a result was set earlier.
                finish();
                break;
            case R.id.imageClear:
                // Empties the phone held by the view model the layout is bound to.
                viewModel.getPhone().set("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setListener, setViewModel and bindListeners, which all
        // read it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setListener(this);
        binding.setViewModel(viewModel);

        // Keep the drawer locked; it is only opened from code
        binding.drawerLayout.setDrawerLockMode(1);

        setupStatusBar();

        // Both SDK clients are created here, and onClick dereferences wxApi and tencent without
        // checks.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi = api;

        Tencent tencentInstance = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        tencent = tencentInstance;

        // Clickable, highlighted ranges for the terms and the privacy policy
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The click and colour spans depend on fixed positions in term_privacy. They cover indices
        // 7 to 12 (the end 13 is exclusive, six characters) and 15 to 19 (five characters). Any
        // change to that text, including a translation, must keep those positions.
        builder.append(getString(R.string.term_privacy));
        builder.setSpan(new TermsClickSpan(this), 7, 13, 33);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appAssistant)), 7, 13, 33);
        builder.setSpan(new PrivacyClickSpan(this), 15, 20, 33);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appAssistant)), 15, 20, 33);

        // All three lookups return the same view; the second and third come from the cache.
        TextView txtTerm = (TextView) findCachedViewById(R.id.txtTerm);
        txtTerm.setText(builder);

        TextView txtTerm2 = (TextView) findCachedViewById(R.id.txtTerm);
        // Colour 0 is transparent, so tapping a link leaves no highlight behind.
        txtTerm2.setHighlightColor(0);

        TextView txtTerm3 = (TextView) findCachedViewById(R.id.txtTerm);
        // Without LinkMovementMethod the click spans would not receive taps.
        txtTerm3.setMovementMethod(LinkMovementMethod.getInstance());

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so its ticks no longer reach this activity after it is destroyed.
        codeTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Registration lasts only from onResume to onPause. Events posted in between are missed
        // unless they are sticky, as the WeChat one is.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
    }


    /**
     * Receives QQ login results forwarded from onActivityResult and turns a returned access token
     * into a login.
     */
    final class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null or empty response is dropped with no message to the user. A response without
            // access_token throws JSONException, which is only printed.
            if (response != null) {
                JSONObject object = (JSONObject) response;
                if (object.length() != 0) {
                    try {
                        final String accessToken = object.getString("access_token");
                        // Here this is the listener, not the activity; QqLoginSource receives it
                        // along with the token.
                        LoginActivity.login(LoginActivity.this, new QqLoginSource(this, accessToken));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }


        @Override
        public void onError(com.tencent.tauth.UiError error) {
            showError(error.toString());
        }

        @Override
        public void onCancel() {
            showToast(R.string.user_cancel);
        }


    }

    /**
     * Receives the Weibo authorization result. Only a token with a valid session starts a login;
     * an invalid one is ignored without a message, and errors and cancels show the same feedback
     * as QQ.
     */
    final class WeiboLoginListener implements WbAuthListener {

        @Override
        public void onComplete(Oauth2AccessToken authToken) {
            if (authToken.isSessionValid()) {
                LoginActivity.login(LoginActivity.this, new WeiboLoginSource(this, authToken));
            }

        }

        @Override
        public void onError(UiError error) {
            showError(error.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast(R.string.user_cancel);
        }


    }
}
