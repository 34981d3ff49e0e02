/*
 * Handles two clicks on the pun landing screen, chosen by the integer given at construction. 0
 * shows the pun's exercise image in a preview fragment. Any other value opens the profile page of
 * the pun's author. Both branches read the pun from the activity's view model when the click
 * happens.
 */
package app.landing;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.User;

import app.clicks.PreviewImageFragment;
import kotlin.jvm.internal.Intrinsics;
import app.collecting.ProfileNavigator;

public final class PunLandingClickListener implements View.OnClickListener {

    /**
     * 0 selects the image preview, and every other value selects the author page.
     */
    public final int switching_field;
    public final PunLandingActivity activity;

    public PunLandingClickListener(final PunLandingActivity param1, final int param2) {
        this.switching_field = param2;
        this.activity = param1;
    }

    @Override
    public final void onClick(final View view) {
        final int switching_field = this.switching_field;
        final PunLandingActivity activity;
        final PunLandingActivity.Companion companion;
        final AppCompatActivity host;
        final User user;
        switch (switching_field) {
            default: {
                activity = this.activity;
                companion = PunLandingActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Pun pun = activity.getViewModel().getPun().get();
                // If the pun has not loaded yet, this click does nothing; once the pun is present,
                // its user must be non-null or checkNotNull throws.
                if (pun != null) {
                    host = activity.getHost();
                    user = pun.getUser();
                    Intrinsics.checkNotNull(user);
                    ProfileNavigator.openUserPage(host, user);
                    break;
                }
                break;
            }
            case 0: {
                activity = this.activity;
                companion = PunLandingActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // This branch has no null guard: if the pun or its exercise is null, checkNotNull
                // throws NullPointerException.
                final Object value = activity.getViewModel().getPun().get();
                Intrinsics.checkNotNull(value);
                final Exercise exercise = ((Pun)value).getExercise();
                Intrinsics.checkNotNull(exercise);
                // The exercise's uri goes to the preview, which is shown through the activity's
                // support fragment manager.
                PreviewImageFragment.show(supportFragmentManager, exercise.uri());
                break;
            }
        }
    }
}
