package com.brivavo.boarstar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.mine.UserFragment;
import com.brivavo.boarstar.data.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kotlin.jvm.functions.Function0;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** What the gig, notice and calendar tests share: an SMS login, Home's user tab, the shown screen. */
final class GigRun {
    private GigRun() {
    }

    /**
     * Waits as AppRun.await does, but lets the main looper's clock run too, so that frames (layout),
     * delayed posts (a list's auto refresh) and animations happen while requests answer.
     */
    static boolean await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Logs in by SMS code through the app's repository and keeps the login as the app does. */
    static LoginResponse login(String phone) throws Exception {
        AppRun.backend();
        return AppRun.login(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), phone);
    }

    /** Logs in, opens Home's user tab, taps the view and gives the screen it starts. */
    static Intent fromMe(String phone, int viewId) throws Exception {
        login(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.navigationView.setSelectedItemId(R.id.user);
        assertTrue(await(() -> {
            Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return tab instanceof UserFragment && ((UserFragment) tab).getViewModel().getUser().get() != null;
        }));
        home.findViewById(viewId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment the activity's nav host shows. */
    static Fragment shown(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text of the app's latest toast, or "" when none. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString();
    }

    /** Runs a repository call as the logged-in user and gives its answer ("done" for none, or the error). */
    static <T> Object call(BiConsumer<LifecycleDistributor, Function0<CallbackMaybeObserver<T>>> request) {
        AtomicReference<Object> got = new AtomicReference<>();
        LifecycleDistributor d = new LifecycleDistributor(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        request.accept(d, () -> {
            CallbackMaybeObserver<T> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { got.set(r); return kotlin.Unit.INSTANCE; });
            o.setCompleteCallback(() -> { got.set("done"); return kotlin.Unit.INSTANCE; });
            o.setErrorCallback(e -> { got.set(e); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(await(() -> got.get() != null));
        return got.get();
    }

    /** The row at position, made and bound by the list's own adapter (rows below the fold are not laid out). */
    static android.view.View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Every text of a view and its children, one per line. */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The drawn row that shows the text. */
    static android.view.View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first list in a view tree. */
    static RecyclerView list(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The position of the first of the list's rows that shows the text, or -1. */
    static int find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) return i;
        }
        return -1;
    }
}
