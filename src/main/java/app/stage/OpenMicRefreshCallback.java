/*
 * Reloads the landing data of one of five open-mic fragments when the user pulls to refresh. Each
 * constructor stores its fragment in target and fixes type from 0 to 4, and onRefresh casts target
 * back by type, so the cast always matches the fragment that was passed in. Every branch builds a
 * fragment-specific callback and wraps it in a LifecycleDistributor bound to the fragment's view
 * lifecycle owner. It then asks the ServiceHubRepository singleton to run landingStage for the
 * performance id together with a fragment-specific factory object. The four actor fragments take
 * the id from the performance in their view model, while the creator fragment takes it from its
 * own getPerformanceId.
 */
package app.stage;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;

import app.club.OpenMicCallback;

import com.brivavo.boarstar.activity.stage.actor.ApplyingOpenMicLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.RefreshFactory;
import com.brivavo.boarstar.activity.stage.actor.BeInvitedOpenMicLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.CommonOpenMicLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.JoinedOpenMicLandingFragment;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorOpenMicFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import rx.LifecycleDistributor;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class OpenMicRefreshCallback implements OnRefreshListener {

    /**
     * Final and set only by the constructors to 0 through 4, so onRefresh reaches its default
     * branch only for the creator fragment.
     */
    public final int type;
    /**
     * Held as Object because the five fragment types share this one field; type records which
     * class it really is.
     */
    public final Object target;

    public OpenMicRefreshCallback(ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment) {
        type = 0;
        target = applyingOpenMicLandingFragment;
    }

    public OpenMicRefreshCallback(BeInvitedOpenMicLandingFragment beInvitedOpenMicLandingFragment) {
        type = 1;
        target = beInvitedOpenMicLandingFragment;
    }

    public OpenMicRefreshCallback(CommonOpenMicLandingFragment commonOpenMicLandingFragment) {
        type = 2;
        target = commonOpenMicLandingFragment;
    }

    public OpenMicRefreshCallback(JoinedOpenMicLandingFragment joinedOpenMicLandingFragment) {
        type = 3;
        target = joinedOpenMicLandingFragment;
    }

    public OpenMicRefreshCallback(LandingForCreatorOpenMicFragment landingForCreatorOpenMicFragment) {
        type = 4;
        target = landingForCreatorOpenMicFragment;
    }

    /**
     * Each branch returns right after calling landingStage; nothing here waits for or reads a
     * result.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        int i;
        LifecycleDistributor lifecycleDistributor;
        switch (type) {
            case 0:
                // The cast matches because only the ApplyingOpenMicLandingFragment constructor
                // sets type 0.
                ApplyingOpenMicLandingFragment applyingOpenMicLandingFragment = (ApplyingOpenMicLandingFragment) target;
                i = ApplyingOpenMicLandingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(applyingOpenMicLandingFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // The view model must already hold a performance; checkNotNull throws a
                // NullPointerException if a refresh fires before one is set, and then no request
                // is sent.
                Object value = applyingOpenMicLandingFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value);
                long id = ((Performance) value).getId();
                // A new callback and distributor are built on every refresh, so this class keeps
                // no request state between pulls.
                ApplyingOpenMicCallback applyingOpenMicCallback = new ApplyingOpenMicCallback(applyingOpenMicLandingFragment);
                // getViewLifecycleOwner throws IllegalStateException when called while the
                // fragment has no view.
                LifecycleOwner viewLifecycleOwner = applyingOpenMicLandingFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The remaining arguments 1, null and null are passed unchanged in all five
                // branches.
                lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner, applyingOpenMicCallback, 1, null, null);
                ServiceHubRepository.Companion companion = ServiceHubRepository.Companion;
                ServiceHubRepository repository = companion.getInstance();
                RefreshFactory applyingOpenMicLandingFragment$refresh$1 = new RefreshFactory(applyingOpenMicLandingFragment);
                // The callback inside the distributor and the RefreshFactory are both built from
                // the same fragment.
                repository.landingStage(lifecycleDistributor, id, applyingOpenMicLandingFragment$refresh$1);
                return;
            case 1:
                BeInvitedOpenMicLandingFragment beInvitedOpenMicLandingFragment = (BeInvitedOpenMicLandingFragment) target;
                i = BeInvitedOpenMicLandingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(beInvitedOpenMicLandingFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                Object value2 = beInvitedOpenMicLandingFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value2);
                // Same steps as branch 0, with the invited fragment's own callback and its nested
                // RefreshObserverFactory.
                final long id2 = ((Performance) value2).getId();
                BeInvitedOpenMicCallback beInvitedOpenMicCallback = new BeInvitedOpenMicCallback(beInvitedOpenMicLandingFragment);
                LifecycleOwner viewLifecycleOwner2 = beInvitedOpenMicLandingFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner2, beInvitedOpenMicCallback, 1, null, null);
                ServiceHubRepository.Companion companion2 = ServiceHubRepository.Companion;
                ServiceHubRepository repository2 = companion2.getInstance();
                BeInvitedOpenMicLandingFragment.RefreshObserverFactory beInvitedOpenMicLandingFragment$refresh$1 = new BeInvitedOpenMicLandingFragment.RefreshObserverFactory(beInvitedOpenMicLandingFragment);
                repository2.landingStage(lifecycleDistributor, id2, beInvitedOpenMicLandingFragment$refresh$1);
                return;
            case 2:
                CommonOpenMicLandingFragment commonOpenMicLandingFragment = (CommonOpenMicLandingFragment) target;
                i = CommonOpenMicLandingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commonOpenMicLandingFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                Object value3 = commonOpenMicLandingFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value3);
                // Same steps again for the common fragment, using its callback class and nested
                // factory.
                long id3 = ((Performance) value3).getId();
                CommonOpenMicCallback commonOpenMicCallback = new CommonOpenMicCallback(commonOpenMicLandingFragment);
                LifecycleOwner viewLifecycleOwner3 = commonOpenMicLandingFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
                lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner3, commonOpenMicCallback, 1, null, null);
                ServiceHubRepository.Companion companion3 = ServiceHubRepository.Companion;
                ServiceHubRepository repository3 = companion3.getInstance();
                CommonOpenMicLandingFragment.RefreshObserverFactory commonOpenMicLandingFragment$refresh$1 = new CommonOpenMicLandingFragment.RefreshObserverFactory(commonOpenMicLandingFragment);
                repository3.landingStage(lifecycleDistributor, id3, commonOpenMicLandingFragment$refresh$1);
                return;
            case 3:
                JoinedOpenMicLandingFragment joinedOpenMicLandingFragment = (JoinedOpenMicLandingFragment) target;
                i = JoinedOpenMicLandingFragment.NONE;
                Intrinsics.checkNotNullParameter(joinedOpenMicLandingFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                Object value4 = joinedOpenMicLandingFragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value4);
                // Same steps for the joined fragment.
                long id4 = ((Performance) value4).getId();
                JoinedOpenMicCallback joinedOpenMicCallback = new JoinedOpenMicCallback(joinedOpenMicLandingFragment);
                LifecycleOwner viewLifecycleOwner4 = joinedOpenMicLandingFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
                lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner4, joinedOpenMicCallback, 1, null, null);
                ServiceHubRepository.Companion companion4 = ServiceHubRepository.Companion;
                ServiceHubRepository repository4 = companion4.getInstance();
                JoinedOpenMicLandingFragment.RefreshObserverFactory joinedOpenMicLandingFragment$refresh$1 = new JoinedOpenMicLandingFragment.RefreshObserverFactory(joinedOpenMicLandingFragment);
                repository4.landingStage(lifecycleDistributor, id4, joinedOpenMicLandingFragment$refresh$1);
                return;
            default:
                LandingForCreatorOpenMicFragment landingForCreatorOpenMicFragment = (LandingForCreatorOpenMicFragment) target;
                i = LandingForCreatorOpenMicFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(landingForCreatorOpenMicFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // Unlike the other four, the creator branch does not read the view model, so it
                // needs no loaded performance; it builds an OpenMicCallback and takes the id from
                // getPerformanceId.
                OpenMicCallback creatorLandingCallback = new OpenMicCallback(landingForCreatorOpenMicFragment);
                LifecycleOwner viewLifecycleOwner5 = landingForCreatorOpenMicFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "viewLifecycleOwner");
                lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner5, creatorLandingCallback, 1, null, null);
                ServiceHubRepository.Companion companion5 = ServiceHubRepository.Companion;
                // Passes a LandingObserverFactory nested in the creator fragment as the third
                // argument, where the other branches pass their own factories.
                companion5.getInstance().landingStage(lifecycleDistributor, landingForCreatorOpenMicFragment.getPerformanceId(), new LandingForCreatorOpenMicFragment.LandingObserverFactory(landingForCreatorOpenMicFragment));
                return;
        }
    }
}
