/*
 * Handles three click actions for the draft-editing activity, chosen by the integer given at
 * construction. 0 focuses the text input, 1 hands the view model's manuscript to PublishService
 * and closes the screen, and any other value saves that manuscript to the local box and closes.
 * Each branch reads the activity's state when the click happens, not when the listener is built.
 */
package app.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.brivavo.boarstar.PublishService;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.CreateShowDraftActivity;
import com.brivavo.boarstar.data.Manuscript;

import app.databinding.EditProfileBinding3;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class DraftClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value other than 0 or 1 takes the save branch.
     */
    public final int switching_field;
    public final CreateShowDraftActivity activity;

    public DraftClickListener(final CreateShowDraftActivity param1, final int param2) {
        this.switching_field = param2;
        this.activity = param1;
    }

    @Override
    public final void onClick(final View view) {
        final int switching_field = this.switching_field;
        final CreateShowDraftActivity activity;
        switch (switching_field) {
            case 0: {
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final EditProfileBinding3 binding = activity.binding;
                // binding is assigned after the activity is created, and reading it before then
                // throws instead of yielding null.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.inputEdit.requestFocus();
                break;
            }
            case 1: {
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Intent intent = new Intent(activity, PublishService.class);
                final Bundle bundle = new Bundle();
                // The manuscript is built from the view model's current state and packed as a
                // Parcelable extra under the key BS_EXTRA_1.
                bundle.putParcelable("BS_EXTRA_1", activity.getViewModel().buildManuscript());
                intent.putExtras(bundle);
                // Android 8.0+ requires foreground services to be started explicitly
                if (Build.VERSION.SDK_INT >= 26) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
                // The toast appears and the activity finishes straight away, and the publishing
                // work continues in the started service.
                AppUtils.showToast(activity, R.string.publishing);
                activity.finish();
                break;
            }
            default: {
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This path hides the keyboard, stores the manuscript locally and closes the
                // activity without starting any service.
                AppUtils.hideKeyboard(activity);
                AppUtils.showToast(activity, R.string.save_manuscript);
                final Manuscript manuscript = activity.getViewModel().buildManuscript();
                activity.getManuscriptBox().put(manuscript);
                activity.finish();
                break;
            }
        }
    }
}
