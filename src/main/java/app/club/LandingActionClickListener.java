/*
 * Handles five clicks on a performance creator's landing screen, chosen by caseIndex. The cases
 * open the creator's profile, confirm and end recruitment, copy a toolbar text, or navigate to the
 * invitation or removal screen with the performance. Every case reads the performance from the
 * fragment's view model at click time. It therefore acts on the current value, not on one captured
 * when the listener was built.
 */
package app.club;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.RefreshListBinding6;
import app.util.AppUtils;
import androidx.core.os.BundleKt;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorOpenMicFragment;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LandingActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LandingForCreatorOpenMicFragment fragment;

    public LandingActionClickListener(LandingForCreatorOpenMicFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                LandingForCreatorHost fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This case needs a loaded performance that has a creator. The Kotlin checks throw
                // a NullPointerException if either is null, while cases 1, 3 and the default do
                // nothing when there is no performance.
                Performance value = fragment.getViewModel().getPerformance().get();
                Intrinsics.checkNotNull(value);
                User creator = value.getCreator();
                Intrinsics.checkNotNull(creator);
                fragment.openUserProfile(creator);
                break;
            }

            case 1: {
                LandingForCreatorOpenMicFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The lambda below ends the performance read here at click time.
                final Performance value = fragment.getViewModel().getPerformance().get();
                if (value != null) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String string = fragment.getString(R.string.confirm);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm)");
                    String string2 = fragment.getString(R.string.think_again);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.think_again)");
                    AppUtils.showConfirmDialog(context,
                            "确定结束本场演出招募吗?",
                            "结束后, 无法添加演员",
                            string,
                            string2,
                            () -> {
                                fragment.finishPerformance(value);
                                return Unit.INSTANCE;
                            });
                }
                break;
            }

            case 2: {
                LandingForCreatorOpenMicFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The copy needs an attached activity, but the toast below is shown whether or not
                // there is one.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    RefreshListBinding6 binding = fragment.binding;
                    // A null binding raises the Kotlin uninitialized-property error. That call
                    // always throws, so the throw null after it is never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppUtils.copyToClipboard(activity, binding.toolbarInclude.txtUnit.getText().toString());
                }
                fragment.showToast("微信号已复制");
                break;
            }

            case 3: {
                LandingForCreatorHost fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Performance value = fragment.getViewModel().getPerformance().get();
                if (value != null) {
                    // The performance is passed under the key "performance" so the target
                    // destination can read it from its arguments. With no loaded performance, the
                    // click does nothing.
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("performance", value));
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                    navController.navigate(R.id.landing_to_invitation, bundle);
                }
                break;
            }

            // Any caseIndex above 3 lands here and opens the removal screen, the same way case 3
            // opens the invitation screen.
            default: {
                LandingForCreatorHost fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Performance value = fragment.getViewModel().getPerformance().get();
                if (value != null) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("performance", value));
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                    navController.navigate(R.id.landing_to_remove, bundle);
                }
                break;
            }
        }
    }
}
