/*
 * Routes a click on an actor card or a poster preview to one of three confirmation dialogs, chosen
 * by which constructor built the listener. Each constructor puts its arguments into the same five
 * generic fields and fixes caseIndex. onClick then casts the fields back to the types that
 * constructor took, so what a field holds depends on the case. The two actor cases show a
 * confirm/think-again dialog whose confirm action gets the distributor, performance, user and
 * binding. The third case asks before deleting a poster and hands the adapter, view model, list
 * and distributor to the delete listener.
 */
package app.club;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapter.BindingAdapter;
import app.click.DeleteConfirmListener;
import app.collecting.BasePreviewFragment;
import app.collecting.PosterListViewModel;
import app.databinding.UserCardBinding;
import app.databinding.UserCardBinding2;
import rx.LifecycleDistributor;
import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.club.ActorsBaseFragment;
import com.brivavo.boarstar.activity.stage.club.InviteActorAction;
import com.brivavo.boarstar.activity.stage.club.SearchActorFragment;
import com.brivavo.boarstar.activity.stage.club.SearchActorFragmentInvite;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActorPerformanceClickListener implements View.OnClickListener {
    /**
     * These slots are shared across the cases. In case 2, performance holds the adapter, item
     * holds the view model and binding holds the list, so you need caseIndex to know what a field
     * really holds.
     */
    public final Object fragment;
    public final LifecycleDistributor distribute;
    public final Object performance;
    public final Object item;
    public final Object binding;
    /**
     * 0 is an actors-list card, 1 a search-result card and 2 a poster preview. Only the
     * constructors set it, so it always matches what the fields hold.
     */
    public final int caseIndex;

    public ActorPerformanceClickListener(ActorsBaseFragment fragment, LifecycleDistributor distribute, Performance performance, User item, UserCardBinding2 binding) {
        this.fragment = fragment;
        this.distribute = distribute;
        this.performance = performance;
        this.item = item;
        this.binding = binding;
        this.caseIndex = 0;
    }

    public ActorPerformanceClickListener(SearchActorFragment fragment, LifecycleDistributor distribute, Performance performance, User item, UserCardBinding binding) {
        this.fragment = fragment;
        this.distribute = distribute;
        this.performance = performance;
        this.item = item;
        this.binding = binding;
        this.caseIndex = 1;
    }

    /**
     * The argument order does not follow the field names: adapter goes into performance, viewModel
     * into item and list into binding. The default branch of onClick reads them back with the same
     * mapping.
     */
    public ActorPerformanceClickListener(BasePreviewFragment fragment, BindingAdapter adapter, PosterListViewModel viewModel, ArrayList list, LifecycleDistributor distributor) {
        this.fragment = fragment;
        this.performance = adapter;
        this.item = viewModel;
        this.binding = list;
        this.distribute = distributor;
        this.caseIndex = 2;
    }

    @Override
    public void onClick(View view) {
        // Each branch casts to the types of the constructor that set caseIndex. Any value other
        // than 0 or 1 falls through to the poster branch.
        switch (this.caseIndex) {
            case 0: {
                ActorsBaseFragment fragment = (ActorsBaseFragment) this.fragment;
                LifecycleDistributor distribute = this.distribute;
                Performance performance = (Performance) this.performance;
                User item = (User) this.item;
                UserCardBinding2 binding = (UserCardBinding2) this.binding;
                // The Kotlin checks throw a NullPointerException that names the captured value if
                // any constructor argument was null, before any dialog is built.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(distribute, "$distribute");
                Intrinsics.checkNotNullParameter(performance, "$performance");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String string = fragment.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm)");
                String string2 = fragment.getString(R.string.think_again);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.think_again)");
                // The title and message are fixed literals, while the button labels come from
                // string resources. The invite action object is handed over to run when the user
                // confirms.
                AppUtils.showConfirmDialog(context, "你很有眼光",
                        "确定邀请该演员进入本场演出吗?", string, string2,
                        new InviteActorAction(distribute, performance, item, binding));
                break;
            }

            case 1: {
                SearchActorFragment fragment = (SearchActorFragment) this.fragment;
                LifecycleDistributor distribute = this.distribute;
                Performance performance = (Performance) this.performance;
                User item = (User) this.item;
                UserCardBinding binding = (UserCardBinding) this.binding;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(distribute, "$distribute");
                Intrinsics.checkNotNullParameter(performance, "$performance");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String string3 = fragment.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
                String string4 = fragment.getString(R.string.think_again);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.think_again)");
                // Same dialog as case 0. Only the confirm action type and the binding type differ,
                // to match the search-result card.
                AppUtils.showConfirmDialog(context, "你很有眼光", "确定邀请该演员进入本场演出吗?", string3, string4, new SearchActorFragmentInvite(distribute, performance, item, binding));
            }
            break;
            default: {
                BasePreviewFragment fragment = (BasePreviewFragment) this.fragment;
                BindingAdapter adapter = (BindingAdapter) this.performance;
                PosterListViewModel viewModel = (PosterListViewModel) this.item;
                ArrayList list = (ArrayList) this.binding;
                LifecycleDistributor distributor = this.distribute;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(distributor, "$distribute");
                // requireContext throws if the fragment is no longer attached, so no dialog is
                // built for a detached fragment.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage(R.string.delete_poster);
                // Only a positive button is set, so the delete listener runs only on confirm, and
                // dismissing the dialog does nothing.
                builder.setPositiveButton(R.string.confirm, new DeleteConfirmListener(fragment, adapter, viewModel, list, distributor))
                        .create().show();
            }
            break;
        }
    }
}
