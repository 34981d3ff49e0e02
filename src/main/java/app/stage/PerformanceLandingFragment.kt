/*
 * Base for performance detail fragments: it sets the toolbar title, opens user profiles and shares
 * the current performance to WeChat. Subclasses must assign viewModel before shareContent runs,
 * because shareContent reads the performance id from it. Sharing fetches the share data, turns it
 * into a WeChat request through ShareResponseMapper, and sends that request through wxApi.
 * shareContent creates wxApi anew on each call.
 */
package app.stage

import android.view.View
import androidx.lifecycle.Lifecycle
import app.api.PostApi
import app.click.BaseFragment
import app.clicks.ClickDispatcher
import app.collecting.ProfileNavigator
import app.http.ApiClient
import rx.CallbackMaybeObserver
import io.reactivex.rxjava3.internal.functions.Functions
import rx.LifecycleDistributor
import app.rx.GroupByDateOperator
import app.click.BaseActivity
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class PerformanceLandingFragment : BaseFragment() {

    companion object {
        /**
         * Every share goes to a WeChat chat session.
         */
        const val SCENE = SendMessageToWX.Req.WXSceneSession
    }

    val shareClickListener: View.OnClickListener = ClickDispatcher(this)

    lateinit var viewModel: ParticipantViewModel

    lateinit var distributor: LifecycleDistributor

    lateinit var wxApi: IWXAPI

    fun showPerformanceTitle() {
        (activity as BaseActivity?)?.toolbarController?.setTitle("演出详情")
    }

    fun openUserProfile(user: User) {
        val activity = requireContext()
        ProfileNavigator.openUserPage(activity, user)
    }

    // 分享至微信
    fun shareContent() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

        // If the WeChat app is not installed, nothing is fetched and only a toast is shown.
        if (!wxApi.isWXAppInstalled) {
            showToastRes(R.string.install_we_chat_client)
            return
        }


        // The !! throws if no performance is set. The chain is disposed at ON_DESTROY, so no
        // request is sent after the fragment is destroyed.
        ApiClient.getInstance()
            .create(PostApi::class.java)
            .getShare("show", viewModel.performance.get()!!.id)
            .flatMap(ShareResponseMapper(this))
            .compose(GroupByDateOperator(1))
            .doOnSubscribe(Functions.emptyConsumer())
            .doFinally(ClearFlagRunnable.instance)
            .doOnError(ResultConsumer.throwableHandler)
            .doOnSuccess(WeChatShareConsumer.instance)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(CallbackMaybeObserver<SendMessageToWX.Req>().also {
                it.successCallback = { request -> wxApi.sendReq(request) }
            })
    }
}
