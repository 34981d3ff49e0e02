package app.club;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.PostApi;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.clicks.CallbackConsumer;
import completable.ScopeCompletable;
import app.http.ApiClient;
import rx.CallbackMaybeObserver;
import app.rx.GroupByDateOperator;
import rx.NoOpConsumer;
import scope.ScopeConverter;
import scope.ScopeSupplier;
import scope.ScopedSubscriber;
import app.util.ArgumentsBuilder;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.stage.club.InvitationFragment;
import com.brivavo.boarstar.activity.stage.club.InvitationFragment$shareContent$5$1;
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;

import kotlin.Pair;

/**
 * One listener class serves several views. kind selects the action, so each caller must pass the
 * kind that matches its view.
 */
public final class InvitationClickListener implements View.OnClickListener {
    public final int kind;
    public final InvitationFragment fragment;

    @Override
    public final void onClick(View view) {
        // Kind 0 opens city picking and kind 1 navigates to search. Any other value starts the
        // share flow.
        switch (kind) {
        case 0: {
            InvitationFragment fragment = this.fragment;
            int defaultValue = InvitationFragment.DEFAULT_VALUE;
            // The fragment's current district selection is handed to the picker.
            CityActivity.launchForResult(fragment.getHostActivity(), fragment.selectedDistrict);
        } return;
        case 1: {
            InvitationFragment fragment = this.fragment;
            int defaultValue = InvitationFragment.DEFAULT_VALUE;
            // Uses the same "performance" key that InvitationFragmentArgs requires, so renaming it
            // on one side breaks the other.
            Bundle bundle = ArgumentsBuilder.bundleOf(new Pair("performance", fragment.getArgs().getPerformance()));
            NavController controller = NavHostFragment.findNavController(fragment);
            controller.navigate(R.id.invitation_to_search, bundle);
        } return;
        default: {
            InvitationFragment fragment = this.fragment;
            int defaultValue = InvitationFragment.DEFAULT_VALUE;
            // The API handle is stored on the fragment before the install check, so every click
            // replaces it. Without an installed WeChat client only a toast is shown and no request
            // is made.
            if (!(fragment.wxApi = WXAPIFactory.createWXAPI(fragment.getContext(), "YOUR_WECHAT_APP_ID")).isWXAppInstalled()) fragment.showToastRes(R.string.install_we_chat_client);
            else {
                // Disposed automatically when the fragment is destroyed.
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                Lifecycle lifecycle = fragment.getLifecycle();
                AndroidLifecycleScopeProvider.UntilEventFunction untilEvent = new AndroidLifecycleScopeProvider.UntilEventFunction(event);
                AndroidLifecycleScopeProvider provider = new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
                ScopeSupplier scopeSupplier = new ScopeSupplier(provider);
                ScopeCompletable scope = new ScopeCompletable(scopeSupplier);
                // Share content is requested for type "show" and the performance id. ShareMapper
                // maps the response to a second Maybe, which MaybeFlatten merges into this chain.
                ScopedSubscriber subscriber = (ScopedSubscriber) new MaybeFlatten<>(ApiClient.Companion.getInstance().create(PostApi.class).getShare("show", fragment.getArgs().getPerformance().getId()), new ShareMapper(fragment))
                    .j(new GroupByDateOperator(1))
                    .c(NoOpConsumer.INSTANCE)
                    .d(FragmentRefRunnable.invitationInstance)
                    .e(FragmentRefErrorConsumer.invitationInstance)
                    .f(CallbackConsumer.INSTANCE)
                    .m(new ScopeConverter(scope));
                // Only the success callback is set here. It receives the fragment so it can act on
                // the fetched share content.
                SimpleMaybeObserver observer = new CallbackMaybeObserver<>(null, null, 3);
                observer.successCallback = new InvitationFragment$shareContent$5$1(fragment);
                subscriber.subscribe(observer);
            }
        } return;
        }
    }

    /**
     * kind is not checked, so any value other than 0 or 1 takes the share branch.
     */
    public InvitationClickListener(InvitationFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
