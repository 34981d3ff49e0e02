/*
 * Runs a login screen that signs a user in with a phone number and SMS code, or through WeChat,
 * Weibo or QQ authorization. Every third-party path ends in socialLogin, which sends a provider
 * name and credential to ServiceHubRepository and then either opens mobile binding or saves the
 * login, posts a LoginEvent and finishes. WeChat results come back as a sticky WeChatAuthEvent
 * over EventBus. QQ and Weibo results arrive through onActivityResult, which hands them to the
 * SDKs and from there to the inner listener classes. Phone login and every social login first
 * require the agreement checkbox to be ticked.
 */
package com.brivavo.boarstar.activity.user.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.click.BaseActivity
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.web.WebActivity
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.SocialLoginResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.AppUtils
import app.databinding.PublishBinding2
import rx.LifecycleDistributor
import rx.CallbackMaybeObserver
import app.event.LoginEvent
import app.event.WeChatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import viewmodel.DismissClickListener
import viewmodel.PublishViewModel

class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Used by both tencent.login and Tencent.onActivityResultData, so the QQ result reaches the
     * same listener that started the request.
     */
    private val uiListener by lazy {
        QqAuthListener()
    }

    /**
     * Tencent.createInstance runs only on first access, which comes from a QQ tap or a QQ request
     * code in onActivityResult.
     */
    private val tencent by lazy {
        Tencent.createInstance("YOUR_QQ_APP_ID", this)
    }

    /**
     * Also lazy; first read when the WeChat icon is tapped and isWXAppInstalled is checked.
     */
    private val wxapi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    val viewModel: PublishViewModel by lazy {
        PublishViewModel()
    }

    /**
     * Assigned in onCreate; the click handlers and onActivityResult rely on it being set.
     */
    lateinit var binding: PublishBinding2

    lateinit var wbapi: IWBAPI

    /**
     * Null until the first SMS code request completes; kept so onDestroy can cancel it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Created once in onCreate and passed to every ServiceHubRepository call on this screen.
     */
    lateinit var distribute: LifecycleDistributor

    /**
     * Read from the checkbox at each check, so unticking it blocks the next attempt; the SMS code
     * button does not consult it.
     */
    val isAgreementChecked: Boolean
        get() = binding.checkBox.isChecked

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        setupStatusBar()

        val binding = binding
        binding.setClickListener(this)
        binding.setViewModel(viewModel)

        val bundle = intent.extras
        // Set through start(bHideBack = true); a missing bundle or key leaves tagLayout visible.
        if (bundle?.getBoolean("BS_EXTRA_1", false) == true) {
            binding.tagLayout.visibility = View.GONE
        }
        distribute = LifecycleDistributor(host)

        val color = ContextCompat.getColor(this, R.color.green_400)
        val spanString =
            SpannableStringBuilder(getString(R.string.agree_privacy))
        // Example: with 20 characters of agreement text the span covers indices 14 to 20; text
        // shorter than six characters would make setSpan throw.
        val end = spanString.length
        val privacyPolicy = getString(R.string.term_url)
        // The last six characters of the agreement text link to the terms page
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(host, privacyPolicy)
            }

            // Draws the link in green_400 without an underline instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, end - 6, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        with(binding.titleText) {
            text = spanString
            // A transparent highlight hides the selection background that appears over the tapped
            // span.
            highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(DismissClickListener(this@LoginActivity))
        }

        val authInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            ""
        )
        // registerApp has to run before authorize is called from the Weibo icon.
        wbapi = WBAPIFactory.createWBAPI(this).also {
            it.registerApp(this, authInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Events posted while paused reach this screen only if sticky; handleWeChat is sticky, so
        // a WeChat result posted while WeChat is in front is delivered when this screen resumes
        // and registers.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer runs once the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleWeChat(event: WeChatAuthEvent) {
        // Removing the sticky event keeps it from being delivered again at the next onResume
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Any other errCode falls through with no message.
        when (event.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // The event's code is sent unchanged as the wechat credential.
                socialLogin("wechat", event.code)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                AppUtils.showToast(this, R.string.user_cancel)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                AppUtils.showToast(this, R.string.auth_denied)
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                AppUtils.showToast(this, R.string.sent_failed)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // QQ login request codes
            10102, 11101 -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
            }
            // Weibo SSO request code
            32973 -> {
                wbapi.authorizeCallback(this, requestCode, resultCode, data)
            }
        }
        // Always forwarded to super after the SDK routing, including for the codes handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Requests an SMS code for the entered phone; the phone value must be non-null or the
            // !! throws before any request is made.
            R.id.btn_code -> {
                AppUtils.hideKeyboard(this)
                ServiceHubRepository.getInstance().smsCode(
                    distribute, viewModel.phone.get()!!
                ) {
                    CallbackMaybeObserver<Empty>(viewModel.status, this).apply {
                        // The countdown starts only after the request completes, and agreed is set
                        // false at that moment; storing the timer lets onDestroy cancel it.
                        setCompleteCallback {
                            val c = LoginCountDownTimer(this@LoginActivity)
                            countDownTimer = c
                            viewModel.agreed.set(false)
                            c.start()
                        }
                    }
                }
            }
            R.id.btn_login -> {
                AppUtils.hideKeyboard(this)
                if (!isAgreementChecked) {
                    AppUtils.showToast(this, R.string.tips_privacy_policy)
                    return
                }
                // Both phone and code must be non-null; on success the response is saved,
                // LoginEvent is posted and the screen closes.
                ServiceHubRepository.getInstance()
                    .login(
                        distribute,
                        viewModel.phone.get()!!,
                        viewModel.code.get()!!
                    ) {
                        CallbackMaybeObserver<LoginResponse>(viewModel.status, this).apply {
                            setSuccessCallback {
                                // Saved before LoginEvent is posted, so the stored login is
                                // already in place when the event goes out.
                                AppUtils.saveLoginInfo(this@LoginActivity, it)
                                EventBus.getDefault().post(LoginEvent())
                                finish()
                            }
                        }
                    }
            }
            // Opens the privacy_policy string, not the term_url linked in the title text, under
            // the BS_EXTRA_1 key, the same key name LoginActivity uses for its hide flag.
            R.id.txt_privacy -> {
                val url = getString(R.string.privacy_policy)
                val intent = Intent(this, WebActivity::class.java)
                val bundle = Bundle().also {
                    it.putString("BS_EXTRA_1", url)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.image_we_chat -> {
                // The install check runs before the agreement check, so a missing WeChat client is
                // reported even when the box is unticked.
                if (!wxapi.isWXAppInstalled) {
                    AppUtils.showToast(this, R.string.install_we_chat_client)
                    return
                }
                if (!isAgreementChecked) {
                    AppUtils.showToast(this, R.string.tips_privacy_policy)
                    return
                }
                // WeChat echoes state back with its response; the outcome reaches handleWeChat as
                // a WeChatAuthEvent.
                val req = SendAuth.Req().also {
                    it.scope = "snsapi_userinfo"
                    it.state = "wechat_sdk_login"
                }
                wxapi.sendReq(req)
            }
            R.id.image_wei_bo -> {
                if (!isAgreementChecked) {
                    AppUtils.showToast(this, R.string.tips_privacy_policy)
                    return
                }
                // The subscription is disposed at ON_DESTROY, so a permission result arriving
                // later does not call authorize on a destroyed activity.
                RxPermissions(this)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        wbapi.authorize(this, WeiboAuthListener())
                    }
            }
            R.id.image_qq -> {
                if (!isAgreementChecked) {
                    AppUtils.showToast(this, R.string.tips_privacy_policy)
                    return
                }
                // The QQ result returns through onActivityResult into uiListener.
                tencent.login(this, "get_user_info", uiListener)
            }
        }
    }

    /**
     * A non-empty accountToken routes to mobile binding; otherwise the returned login token is
     * saved if present and a LoginEvent goes out after saving (binding posts its own once bound).
     */
    fun socialLogin(provider: String, token: String) {
        // The credential format depends on the provider: the WeChat code, a JSON string holding
        // the Weibo access_token and uid, or the QQ access_token.
        ServiceHubRepository.getInstance().socialLogin(distribute, provider, token) {
            CallbackMaybeObserver<SocialLoginResponse>().apply {
                setSuccessCallback {
                    val token1 = it.accountToken
                    // Example: accountToken "abc" opens BindMobileActivity with "abc", while ""
                    // takes the else branch.
                    if (token1.isNotEmpty()) {
                        BindMobileActivity.start(host, token1)
                        finish()
                    } else {
                        val loginResponse = it.token
                        // A null token still posts LoginEvent and finishes, only without saving
                        // anything.
                        if (loginResponse != null) {
                            AppUtils.saveLoginInfo(this@LoginActivity, loginResponse)
                        }
                        EventBus.getDefault().post(LoginEvent())
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Turns a Weibo OAuth result into a socialLogin call, or into a toast on error or cancel.
     */
    inner class WeiboAuthListener : WbAuthListener {
        override fun onComplete(authToken: Oauth2AccessToken) {
            // Example: accessToken "t1" and uid "42" give {"access_token":"t1","uid":"42"}.
            val token =
                "{\"access_token\":\"${authToken.accessToken}\",\"uid\":\"${authToken.uid}\"}"
            socialLogin("weibo", token)
        }

        override fun onError(error: UiError) {
            AppUtils.showToast(this@LoginActivity, error.errorMessage)
        }

        override fun onCancel() {
            AppUtils.showToast(this@LoginActivity, R.string.user_cancel)
        }
    }

    /**
     * Receives QQ login results routed by Tencent.onActivityResultData.
     */
    inner class QqAuthListener : IUiListener {
        override fun onComplete(response: Any?) {
            // A null or empty JSON response ends here with no toast and no login.
            if (response == null) {
                return
            }
            val jsonObject = response as JSONObject
            if (jsonObject.length() == 0) {
                return
            }
            try {
                val token = jsonObject.getString("access_token")
                socialLogin("qq", token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onCancel() {
            AppUtils.showToast(this@LoginActivity, R.string.user_cancel)
        }

        override fun onError(error: com.tencent.tauth.UiError) {
            AppUtils.showToast(this@LoginActivity, error.toString())
        }
    }

    companion object {

        /**
         * bHideBack is stored under BS_EXTRA_1, and onCreate hides tagLayout when it is true.
         */
        fun start(from: Context, bHideBack: Boolean = false) {
            val intent = Intent(from, LoginActivity::class.java)
            val extras = Bundle().also {
                it.putBoolean("BS_EXTRA_1", bHideBack)
            }
            intent.putExtras(extras)
            from.startActivity(intent)
        }
    }

}
