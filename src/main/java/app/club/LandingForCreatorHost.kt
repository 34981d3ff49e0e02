/*
 * Base fragment for the creator's landing screens of one performance. It reads the performance id
 * from the arguments when attached and sets the action bar title. It can share the performance to
 * WeChat or open a user's profile. Sharing fetches share data from PostApi and turns it into a
 * request through StageShareMapper. The result goes to a LandingShareCallback, and the
 * subscription lives until the fragment's ON_DESTROY. Subclasses must assign viewModel and
 * distributor before reading them.
 */
package app.club

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.click.BaseFragment
import app.rx.GroupByDateOperator
import app.stage.ResultConsumer
import app.clicks.ClickDispatcher
import app.http.ApiClient
import app.api.PostApi
import app.collecting.ProfileNavigator
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.stage.club.LandingShareCallback
import com.brivavo.boarstar.data.User
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.internal.functions.Functions
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

abstract class LandingForCreatorHost : BaseFragment() {
  companion object {
    const val HOST_DEFAULT_VALUE = 0
    /**
     * The chat-session scene, the same one StageShareMapper puts on every request it builds.
     */
    const val SCENE = SendMessageToWX.Req.WXSceneSession
  }

  lateinit var viewModel: LandingViewModel
  lateinit var distributor: LifecycleDistributor
  lateinit var wxApi: IWXAPI
  var performanceId: Long = 0L
  val clickListener: View.OnClickListener = ClickDispatcher(this)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Bundle.getLong gives 0 for a missing key, so the elvis fallback only matters when there are
    // no arguments at all.
    performanceId = arguments?.getLong("performanceId") ?: 0L
  }

  /**
   * A null activity or a missing action bar leaves the title as it was.
   */
  fun showTitle() {
    (activity as AppCompatActivity?)?.supportActionBar?.title = "演出详情"
  }

  fun shareToWeChat() {
    // Each share creates a new IWXAPI and stores it in wxApi, replacing the previous one.
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    val installed: Boolean = wxApi.isWXAppInstalled
    // Without the WeChat client the user only sees a toast and no request is sent.
    if (!installed) {
      showToastRes(R.string.install_we_chat_client)
      return
    }
    val observer = CallbackMaybeObserver<SendMessageToWX.Req>()
    observer.setSuccessCallback(LandingShareCallback(this))
    // Fetches the "show" share data for performanceId and maps it with StageShareMapper, which
    // holds this fragment for the cover download. A success reaches LandingShareCallback through
    // the observer. The chain is disposed at the fragment's ON_DESTROY.
    ApiClient.getInstance().create(PostApi::class.java)
      .getShare("show", performanceId)
      .flatMap(StageShareMapper(fragment = this))
      .compose(GroupByDateOperator(1))
      .doOnSubscribe(Functions.emptyConsumer())
      .doFinally(FragmentInitRunnable.INSTANCE)
      .doOnError(FragmentInitErrorConsumer.INSTANCE)
      .doOnSuccess(ResultConsumer.requestHandler)
      .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
      .subscribe(observer)
  }

  fun openUserProfile(user: User) {
    ProfileNavigator.openUserPage(requireContext(), user)
  }
}
