package com.brivavo.buyinhand;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.backend.BuyInHandServer;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

/**
 * What BuyInHand's tests and its start command share: its backend stand-in, started in-process
 * once per JVM with the app pointed at it ("buyinhand.api.url").
 */
public final class BuyInHandRun {
    private static BuyInHandServer server;

    private BuyInHandRun() {
    }

    public static synchronized BuyInHandServer backend() throws IOException {
        if (server == null) {
            server = BuyInHandServer.start(0);
        }
        System.setProperty("buyinhand.api.url", server.baseUrl());
        return server;
    }

    /** Signs the app in as a user of the stand-in, with a token the stand-in handed out. */
    public static BuyInHandServer loginAs(long userId) throws IOException {
        BuyInHandServer backend = backend();
        ContextExt.saveLogin(RuntimeEnvironment.getApplication(), backend.tokenFor(userId), userId);
        return backend;
    }

    /** Signs the app in as a new user of the stand-in; gives their id. */
    public static long loginAsNewUser() throws IOException {
        Map<String, Object> login = backend().signIn(String.format("136%08d", Math.floorMod(System.nanoTime(), 100_000_000L)));
        ContextExt.saveLogin(RuntimeEnvironment.getApplication(), (String) login.get("token"), (Long) login.get("userId"));
        return (Long) login.get("userId");
    }

    /** The stand-in's rows of a table whose keys hold the given values (compared as text). */
    public static List<Map<String, Object>> find(String table, Object... kv) {
        return server.rows(table).stream().filter(row -> {
            for (int k = 0; k < kv.length; k += 2) {
                if (!String.valueOf(kv[k + 1]).equals(String.valueOf(row.get((String) kv[k])))) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }

    /** The first list of the screen's tab fragments that shows rows, or null. */
    public static RecyclerView shownList(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0) {
                return list;
            }
        }
        return null;
    }

    /** Types the text into the open comment sheet and taps its send button. */
    public static void sendInSheet(FragmentActivity activity, String text) {
        AppRun.await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("comment");
        AppRun.await(() -> sheet.getView() != null);
        ViewGroup row = (ViewGroup) sheet.getView();
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
    }
}
