/*
 * Dispatches six clicks on the creator's landing screen by an int kind set at construction. Every
 * kind except 3 reads the current performance from the fragment's view model. Kind 0 opens the
 * creator's profile, and kind 1 shows a confirm dialog whose action finishes the performance.
 * Kinds 2 and 4 navigate to the application and invitation destinations, and any kind above 4
 * navigates to the remove destination, each with bundled arguments. Kind 3 copies the unit text to
 * the clipboard. Kind 0 throws when there is no performance or creator, while kinds 1, 2, 4 and
 * above skip the action.
 */
package app.club;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ListActionBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

public final class LandingCreatorClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 have their own branches; any other value, negatives included, takes the remove
     * navigation.
     */
    public final int kind;
    public final LandingForCreatorFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {
            LandingForCreatorHost fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            Performance performance = (Performance) fragment.getViewModel().getPerformance().get();
            // Unlike the other branches, which skip on null, these checks throw if the performance
            // or its creator is missing.
            Objects.requireNonNull(performance);
            User creator = performance.getCreator();
            Objects.requireNonNull(creator);
            fragment.openUserProfile(creator);
        } return;
        case 1: {
            LandingForCreatorFragment fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            Performance performance = fragment.getViewModel().getPerformance().get();
            // The dialog is built only when a performance is loaded. The lambda calls
            // finishPerformance and returns Unit.INSTANCE, because showConfirmDialog expects a
            // Kotlin function returning Unit.
            if (performance != null) AppUtils.showConfirmDialog(fragment.requireContext(), "确定结束本场演出招募吗?", "结束后, 无法添加演员",
                fragment.getString(R.string.confirm), fragment.getString(R.string.think_again),
                () -> {
                    fragment.finishPerformance();
                    return Unit.INSTANCE;
                });
        } return;
        case 2: {
            LandingForCreatorHost fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            Performance performance = fragment.getViewModel().getPerformance().get();
            if (performance != null) {
                // The application screen gets the id from the fragment, not from the performance
                // object, plus the performance's status under "state".
                Bundle bundle = BundleKt.bundleOf(new Pair("performanceId", fragment.getPerformanceId()),
                    new Pair("state", performance.getStatus()));
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.landing_to_application, bundle);
            }
        } return;
        case 3: {
            LandingForCreatorFragment fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            FragmentActivity activity = fragment.getActivity();
            // Copying needs an activity context, so it is skipped while the fragment is detached.
            if (activity != null) {
                ListActionBinding binding = fragment.binding;
                AppUtils.copyToClipboard(activity, binding.stats.txtUnit.getText()
                    .toString());
            }
            // The toast is shown whether or not the copy ran.
            fragment.showToast("微信号已复制");
        } return;
        case 4: {
            LandingForCreatorHost fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            Performance performance = fragment.getViewModel().getPerformance().get();
            if (performance != null) {
                // The whole Performance goes under "performance", which
                // InvitationFragmentArgs.fromBundle requires to be present and non-null.
                Bundle bundle = BundleKt.bundleOf(new Pair("performance", performance));
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.landing_to_invitation, bundle);
            }
        } return;
        default: {
            LandingForCreatorHost fragment = this.fragment;
            int defaultCode = LandingForCreatorFragment.defaultCode;
            Performance performance = fragment.getViewModel().getPerformance().get();
            if (performance != null) {
                // This bundle has the same shape as the invitation branch's, but it is sent to the
                // remove destination.
                Bundle bundle = BundleKt.bundleOf(new Pair("performance", performance));
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.landing_to_remove, bundle);
            }
        } return;
        }
    }

    public LandingCreatorClickListener(LandingForCreatorFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
