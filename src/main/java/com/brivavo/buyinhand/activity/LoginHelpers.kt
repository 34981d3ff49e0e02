/*
 * Helpers that LoginActivity wires into its login screen. Text watchers enable the login button
 * only while both fields hold text. A timer drives the code button's countdown. Each route (phone,
 * WeChat, QQ, Weibo) has a source that builds its login request. LoginResultObserver takes the
 * reply, stores the token and user id and finishes the screen. Sending a code pairs
 * SendCodeRequestConfig with SendCodeObserver, which resets the countdown when the request fails.
 * Most helpers reach the screen's binding, view model and API service through LoginActivity's
 * static accessors.
 */
package com.brivavo.buyinhand.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.ObservableField
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Empty
import com.brivavo.buyinhand.data.LoginResponse
import app.event.WeChatAuthEvent
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.util.ext.saveLogin
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.sso.SsoHandler
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The login form: phone number and SMS code. */
class LoginViewModel {
    /**
     * Starts empty, but get() is nullable, so readers use isNullOrBlank or orEmpty.
     */
    val phone = ObservableField("")
    val code = ObservableField("")
}

/** The code button's countdown after a code was requested. */
class CodeCountDownTimer(private val activity: LoginActivity, millis: Long, interval: Long) : CountDownTimer(millis, interval) {

    /**
     * Disables the button on every tick. The seconds are whole seconds rounded down: 59,400 ms
     * left shows 59.
     */
    override fun onTick(millisUntilFinished: Long) {
        val button = LoginActivity.getBinding(activity).btnCode
        button.isEnabled = false
        button.text = activity.getString(R.string.format_code_countdown, (millisUntilFinished / 1000).toInt())
    }

    /**
     * Re-enables the button. SendCodeObserver also calls this by hand to end the countdown early.
     */
    override fun onFinish() {
        val button = LoginActivity.getBinding(activity).btnCode
        button.isEnabled = true
        button.setText(R.string.get_captcha)
    }
}

/** Login is possible with a phone number and a code. */
private fun updateLoginButton(activity: LoginActivity) {
    // Reads the view model rather than the edited text. A field of only spaces keeps the button
    // disabled.
    val viewModel = LoginActivity.getViewModel(activity)
    LoginActivity.getBinding(activity).btnLoginIn.isEnabled =
        !viewModel.phone.get().isNullOrBlank() && !viewModel.code.get().isNullOrBlank()
}

/** Shows the clear button with a phone number and updates the login button. */
class PhoneTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // INVISIBLE rather than GONE keeps the clear button's space in the layout.
        LoginActivity.getBinding(activity).imageClear.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        updateLoginButton(activity)
    }
}

/**
 * The code field only re-checks the login button.
 */
class CodeTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = updateLoginButton(activity)
}

/** Opens the drawer of agreement, privacy and help. */
class MenuClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) = LoginActivity.getBinding(activity).drawerLayout.openDrawer(GravityCompat.START)
}

/**
 * Closes the drawer first, then opens the terms (true), the privacy page (false) or about us. Any
 * other id only closes the drawer.
 */
class DrawerItemClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        LoginActivity.requestCloseDrawer(activity)
        when (v.id) {
            R.id.textAgreement -> PrivacyActivity.start(activity, true)
            R.id.textPrivacy -> PrivacyActivity.start(activity, false)
            R.id.textHelp -> activity.openActivity(AboutUsActivity::class.java)
        }
    }
}

/** A login request of any route. */
class LoginRequestConfig(private val source: () -> Maybe<ApiResponse<LoginResponse>>) : () -> Maybe<ApiResponse<LoginResponse>> {
    /**
     * Defers the request, so each invoke builds a new Maybe from the values current at that
     * moment.
     */
    override fun invoke() = source()
}

/** Stores the login and closes the screen; failures show the server's message. */
class LoginResultObserver(private val activity: LoginActivity) : MaybeObserver<LoginResponse> {

    /**
     * Loading shows on subscribe, and each of the three endings dismisses it.
     */
    override fun onSubscribe(d: Disposable) = activity.showLoading()

    override fun onSuccess(response: LoginResponse) {
        activity.onDismiss()
        // The token and user id are stored before the screen closes.
        saveLogin(activity, response.token, response.userId)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        activity.onDismiss()
        activity.showError(e.message)
    }

    /**
     * The Maybe ended without a value, which shows an error with no message.
     */
    override fun onComplete() {
        activity.onDismiss()
        activity.showError(null)
    }
}

class WeChatLoginSource(private val activity: LoginActivity, private val event: WeChatAuthEvent) : () -> Maybe<ApiResponse<LoginResponse>> {
    /**
     * Sends the code carried by the WeChat auth event.
     */
    override fun invoke() = LoginActivity.getApiService(activity).loginByWeChat(event.code)
}

class PhoneLoginSource(private val activity: LoginActivity) : () -> Maybe<ApiResponse<LoginResponse>> {
    override fun invoke(): Maybe<ApiResponse<LoginResponse>> {
        val viewModel = LoginActivity.getViewModel(activity)
        // Null fields go out as empty strings.
        return LoginActivity.getApiService(activity).loginByMobile(viewModel.phone.get().orEmpty(), viewModel.code.get().orEmpty())
    }
}

class QqLoginSource(private val listener: Any, private val accessToken: String) : () -> Maybe<ApiResponse<LoginResponse>> {
    /**
     * Gets its ApiService from ServiceRegistry, not from the activity, and sends the QQ access
     * token.
     */
    override fun invoke() = ServiceRegistry.getInstance().create(ApiService::class.java).loginByQQ(accessToken)
}

class WeiboLoginSource(private val listener: Any, private val token: Oauth2AccessToken) : () -> Maybe<ApiResponse<LoginResponse>> {
    /**
     * Sends the Weibo uid and access token.
     */
    override fun invoke() = ServiceRegistry.getInstance().create(ApiService::class.java).loginByWeibo(token.uid, token.accessToken)
}

/** With the phone-state permission, signs in through Weibo. */
class WeiboPermissionConsumer(private val activity: LoginActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // A refused permission does nothing and shows no message.
        if (!granted) return
        val handler = SsoHandler(activity)
        LoginActivity.setSsoHandler(activity, handler)
        handler.authorize(activity.WeiboLoginListener())
    }
}

class SendCodeRequestConfig(private val activity: LoginActivity) : () -> Maybe<ApiResponse<Empty>> {
    /**
     * Sends the phone number the view model holds when invoked.
     */
    override fun invoke() = LoginActivity.getApiService(activity).sendCode(LoginActivity.getViewModel(activity).phone.get().orEmpty())
}

/** The code request: the countdown already runs; a refused request shows the server's message and resets it. */
class SendCodeObserver(private val activity: LoginActivity, private val timer: CountDownTimer) : MaybeObserver<Empty> {
    override fun onSubscribe(d: Disposable) {}
    override fun onSuccess(t: Empty) {}
    override fun onError(e: Throwable) {
        activity.showError(e.message)
        // cancel does not call onFinish, so onFinish is called by hand to restore the code
        // button's text and enabled state.
        timer.cancel()
        timer.onFinish()
    }
    override fun onComplete() {}
}
