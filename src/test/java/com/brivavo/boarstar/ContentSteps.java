package com.brivavo.boarstar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding3;
import app.databinding.ShowItemBinding3;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.index.RecommendFragment;
import com.brivavo.boarstar.activity.home.mine.UserFragment;
import com.brivavo.boarstar.activity.pun.ShowRecommendLandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Steps the content-screen tests share: an SMS log-in, the texts under a view, rows, the next screen. */
final class ContentSteps {
    private ContentSteps() {
    }

    /** Logs in by the SMS code the backend stand-in prints, as the login screen's repository calls do. */
    static long logIn(AppCompatActivity activity, String mobile) {
        AppRun.login(activity, mobile);
        return AppUtils.getUserId(activity);
    }

    /** Like AppRun.await, but lets the main looper's clock run, so frames lay out new rows. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Every shown text under the view, joined by " | ". */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The words of the share channels, in the sheets' order. */
    static final int[] CHANNEL_WORDS = {R.string.share_wechat, R.string.share_moments, R.string.share_qq, R.string.share_qzone, R.string.share_weibo};

    /** Each channel of a share sheet shows an icon and its word under it. */
    static void channelsShow(View sheet) {
        int[] icons = {R.id.imageWeChat, R.id.imageMoment, R.id.imageQQ, R.id.imageQQZone, R.id.imageWeiBo};
        for (int i = 0; i < icons.length; i++) {
            assertNotNull(((ImageView) sheet.findViewById(icons[i])).getDrawable());
            assertTrue(text(sheet), text((View) sheet.findViewById(icons[i]).getParent()).contains(sheet.getContext().getString(CHANNEL_WORDS[i])));
        }
    }

    /** The first shown view under the root whose text is exactly this. */
    static View labelled(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row the list's own adapter makes and binds for the first item that matches (for rows off the test window). */
    static <T> View bound(RecyclerView list, java.util.function.Predicate<T> which) {
        app.adapter.BindingAdapter<T> adapter = (app.adapter.BindingAdapter<T>) list.getAdapter();
        assertTrue(until(() -> adapter.getItemCount() > 0));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                return holder.itemView;
            }
        }
        throw new AssertionError("no such row");
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString();
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> kind) {
        return open(from, kind).get();
    }

    /** The same, with the controller that drives its lifecycle (a return to it). */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> kind) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent != null && intent.getComponent().getClassName().equals(kind.getName()));
        return Robolectric.buildActivity(kind, intent).setup();
    }

    /** Home › Mine › my row: my own page, with its controller. */
    static <T extends Activity> ActivityController<T> myPage(HomeActivity home, Class<T> kind) {
        home.findViewById(R.id.user).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        UserFragment me = fragment(home.getSupportFragmentManager(), UserFragment.class);
        assertTrue(until(() -> me.getViewModel().getUser().get() != null));
        me.requireView().findViewById(R.id.constraint).performClick();
        return open(home, kind);
    }

    /** Home's "For you" grid: taps the card of the video with this title and returns the page it opens. */
    static ShowRecommendLandingActivity openVideo(HomeActivity home, String title) {
        Fragment index = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment recommend = index.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        RecyclerView list = ((RefreshListBinding3) DataBindingUtil.getBinding(recommend.requireView())).recyclerView;
        RecyclerView.Adapter grid = list.getAdapter();
        assertTrue(AppRun.await(() -> grid.getItemCount() > 0));
        for (int i = 0; i < grid.getItemCount(); i++) {
            RecyclerView.ViewHolder card = grid.createViewHolder(list, grid.getItemViewType(i));
            grid.bindViewHolder(card, i);
            if (text(card.itemView).contains(title)) {
                ((ShowItemBinding3) DataBindingUtil.getBinding(card.itemView)).container.performClick();
                ShowRecommendLandingActivity page = next(home, ShowRecommendLandingActivity.class);
                shadowOf(Looper.getMainLooper()).idle();
                return page;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** The page item the swipe list shows now. */
    static View shownItem(Activity page) {
        RecyclerView pages = find(page.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(AppRun.await(() -> pages.getLayoutManager() != null && pages.getChildCount() > 0));
        int at = ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition();
        return pages.findViewHolderForLayoutPosition(at).itemView;
    }

    /** The first fragment of this kind anywhere under the manager. */
    static <F extends Fragment> F fragment(FragmentManager manager, Class<F> kind) {
        for (Fragment f : manager.getFragments()) {
            F found = kind.isInstance(f) ? kind.cast(f) : fragment(f.getChildFragmentManager(), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <V extends View> V find(View view, Class<V> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
