/*
 * Handles two clicks on the club landing screen, picked by an int kind. Kind 0 opens the profile
 * of the current performance's creator. Any other kind copies the text shown in the performance's
 * unit field to the clipboard, then shows a toast.
 */
package app.club;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.PerformanceContentBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.stage.club.LandingForClubFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import java.util.Objects;

public final class LandingClubClickListener implements View.OnClickListener {
    /**
     * 0 opens the profile; every other value copies the text.
     */
    public final int kind;
    public final LandingForClubFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {
            LandingForCreatorHost fragment = this.fragment;
            Performance performance = (Performance) fragment.getViewModel().getPerformance().get();
            // Both requireNonNull calls throw if the view model holds no performance yet or it has
            // no creator, so openUserProfile never receives null.
            Objects.requireNonNull(performance);
            User creator = performance.getCreator();
            Objects.requireNonNull(creator);
            fragment.openUserProfile(creator);
        } return;
        default: {
            LandingForClubFragment fragment = this.fragment;
            FragmentActivity activity = fragment.getActivity();
            // Copying needs an activity context, so nothing is copied while the fragment is
            // detached.
            if (activity != null) {
                PerformanceContentBinding binding = fragment.binding;
                AppUtils.copyToClipboard(activity, binding.performanceCommon.txtUnit.getText().toString());
            }
            // The toast is shown even when the activity was null and nothing was copied.
            fragment.showToast("微信号已复制");
        } return;
        }
    }

    public LandingClubClickListener(LandingForClubFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
