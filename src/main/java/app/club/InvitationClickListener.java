/*
 * Handles three click actions on the invitation screen, picked by an int kind fixed at
 * construction. Kind 0 opens the city picker for a result, seeded with the fragment's selected
 * district. Kind 1 navigates to search, passing on the performance the fragment received. Any
 * other kind starts a share: it builds a WeChat API handle and stores it on the fragment, and if
 * the client is installed it fetches share content from the post API. The response goes through a
 * mapper and an operator and reaches a lifecycle-bound observer whose success callback holds the
 * fragment.
 */
package app.club;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.PostApi;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.clicks.CallbackConsumer;
import app.http.ApiClient;
import rx.CallbackMaybeObserver;
import app.rx.GroupByDateOperator;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.stage.club.InvitationFragment;
import com.brivavo.boarstar.activity.stage.club.InvitationShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.internal.functions.Functions;

import kotlin.Pair;

public final class InvitationClickListener implements View.OnClickListener {
    /**
     * Kinds 0 and 1 have their own branches; 2 and every other value take the share branch.
     */
    public final int kind;
    public final InvitationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {
            InvitationFragment fragment = this.fragment;
            CityActivity.launchForResult(fragment, fragment.getSelectedDistrict());
        } return;
        case 1: {
            InvitationFragment fragment = this.fragment;
            // The search destination receives the same Performance under the key "performance".
            Bundle bundle = BundleKt.bundleOf(new Pair("performance", fragment.getArgs().getPerformance()));
            NavController controller = NavHostFragment.findNavController(fragment);
            controller.navigate(R.id.invitation_to_search, bundle);
        } return;
        default: {
            InvitationFragment fragment = this.fragment;
            IWXAPI wxApi = WXAPIFactory.createWXAPI(fragment.getContext(), "YOUR_WECHAT_APP_ID");
            // The handle is stored before the install check, so the fragment holds it even when
            // only the toast is shown.
            fragment.setWxApi(wxApi);
            if (!wxApi.isWXAppInstalled()) fragment.showToastRes(R.string.install_we_chat_client);
            else {
                // Disposed automatically when the fragment is destroyed.
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                Lifecycle lifecycle = fragment.getLifecycle();
                // AutoDispose ends the subscription at ON_DESTROY, so a response that arrives
                // after the fragment is destroyed reaches neither hook nor observer.
                AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(lifecycle, event);
                // Share content is requested for type "show" and the performance id.
                // InvitationShareMapper maps the response to a second Maybe, which flatMap merges
                // into this chain.
                // Only the success callback is set here. It receives the fragment so it can act on
                // the fetched share content.
                CallbackMaybeObserver<SendMessageToWX.Req> observer = new CallbackMaybeObserver<>();
                observer.setSuccessCallback(new InvitationShareCallback(fragment));
                // doOnSubscribe uses the library's empty consumer, and doFinally and doOnError use
                // this package's no-op invitation instances. Only doOnSuccess and the observer's
                // success callback can act on the result.
                ApiClient.getInstance().create(PostApi.class).getShare("show", fragment.getArgs().getPerformance().getId())
                    .flatMap(new InvitationShareMapper(fragment))
                    .compose(new GroupByDateOperator<SendMessageToWX.Req>(1))
                    .doOnSubscribe(Functions.emptyConsumer())
                    .doFinally(FragmentRefRunnable.invitationInstance)
                    .doOnError(FragmentRefErrorConsumer.invitationInstance)
                    .doOnSuccess(CallbackConsumer.INVITATION_HANDLER)
                    .to(AutoDispose.autoDisposable(provider))
                    .subscribe(observer);
            }
        } return;
        }
    }

    public InvitationClickListener(InvitationFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
