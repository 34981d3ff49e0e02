package app.club

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.click.BaseFragment
import app.clicks.ClickDispatcher
import app.http.ApiClient
import app.api.PostApi
import app.collecting.ProfileNavigator
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.stage.club.`LandingBaseFragment$shareContent$5$1`
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class LandingForCreatorHost : BaseFragment() {
  companion object {
    private const val NO_VALUE = 0
  }

  lateinit var viewModel: LandingViewModel
  lateinit var distribute: Distribute
  lateinit var wxApi: IWXAPI
  /**
   * Stays 0 until onAttach reads it from the arguments.
   */
  var performanceId: Long = 0L
  val clickListener: View.OnClickListener = ClickDispatcher(this)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Missing arguments or a missing key both leave performanceId at 0.
    performanceId = arguments?.getLong("performanceId") ?: 0L
  }

  fun showTitle() {
    (activity as AppCompatActivity?)?.supportActionBar?.title = "演出详情"
  }

  fun shareToWeChat() {
    // A new API object is created on every share call.
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    val installed: Boolean = wxApi.isWXAppInstalled
    // Shows a toast and stops before any request when WeChat is not installed.
    if (!installed) {
      showToastRes(R.string.install_we_chat_client)
      return
    }
    val observer: SimpleMaybeObserver<SendMessageToWX.Req> = DefaultMaybeObserver(null, null, 3)
    observer.doOnSuccess(`LandingBaseFragment$shareContent$5$1`(this))
    // StageShareMapper turns the response into a WeChat request, and the subscription is disposed
    // at this fragment's ON_DESTROY.
    ApiClient.getInstance().create(PostApi::class.java)
      .getShare("show", performanceId)
      .h(StageShareMapper(fragment = this))
      .j(GroupByDateOperator(1))
      .c(NoOpConsumer)
      .d(ShareStartAction)
      .e(ShareEndAction)
      .f(ShareFinishAction)
      .to(
        AutoDispose.autoDisposable<SendMessageToWX.Req>(
          AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
      )
      .subscribe(observer)
  }

  fun openUserProfile(user: User) {
    ProfileNavigator.openUserPage(requireContext(), user)
  }
}
