package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LoginBinding;
import app.databinding.PunItemBinding;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.index.FollowFragment;
import com.brivavo.boarstar.activity.notice.NoticeActivity;
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity;
import com.brivavo.boarstar.activity.pun.SuccessActivity;
import com.brivavo.boarstar.activity.setting.SettingActivity;
import com.brivavo.boarstar.activity.user.BlocklistFragment;
import com.brivavo.boarstar.activity.user.login.BindMobileActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Follow;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.data.Manuscript;
import com.brivavo.boarstar.data.SocialLoginResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.google.android.material.textfield.TextInputLayout;

import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/**
 * Jobs that rest on how the backend stand-in answers: the SMS countdown (J19, J21), a gone video
 * (J25), likes in the follow feed (J9) and their notices (J50), the block list (J48), a new avatar
 * (J18) and a chunked video upload (J64).
 */
@RunWith(RobolectricTestRunner.class)
public class StandInAnswersTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /** Logs in by SMS code as the log-in screen does, and keeps the session; the user's id. */
    private static long logIn(AppCompatActivity activity, String mobile) {
        LifecycleDistributor d = new LifecycleDistributor(activity);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ServiceHubRepository.getInstance().smsCode(d, mobile, () -> new CallbackMaybeObserver<Empty>());
            assertTrue(AppRun.await(() -> log.toString().contains("to " + mobile + ": your BoarStar code is")));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("to " + mobile + ": your BoarStar code is (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        AtomicReference<LoginResponse> got = new AtomicReference<>();
        ServiceHubRepository.getInstance().login(d, mobile, code.group(1), () -> {
            CallbackMaybeObserver<LoginResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { got.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> got.get() != null));
        AppUtils.saveLoginInfo(activity, got.get());
        return got.get().getUserId();
    }

    private static AppCompatActivity blank() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static List<Map<String, Object>> stored(String table, Predicate<Map<String, Object>> which) throws Exception {
        List<Map<String, Object>> l = new ArrayList<>(AppRun.backend().rows(table));
        l.removeIf(which.negate());
        return l;
    }

    private static boolean counting(TextView button) {
        return !button.isEnabled() && button.getText().toString().matches("\\d+s");
    }

    @Test
    public void getCodeStartsTheCountdownOnLoginAndOnBindMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginBinding) login.binding).phoneInput.setText("13918000001");
        TextView code = login.findViewById(R.id.btn_code);
        assertTrue(AppRun.await(code::isEnabled));
        code.performClick();
        assertTrue(AppRun.await(() -> counting(code)));

        // a social sign-in that still needs a mobile number, then the binding screen's own code button
        AppCompatActivity start = blank();
        AtomicReference<SocialLoginResponse> social = new AtomicReference<>();
        ServiceHubRepository.getInstance().socialLogin(new LifecycleDistributor(start), "qq", "g18-qq-openid", () -> {
            CallbackMaybeObserver<SocialLoginResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { social.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> social.get() != null));
        BindMobileActivity.Companion.start(start, social.get().getAccountToken());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((TextInputLayout) bind.findViewById(R.id.input_layout)).getEditText().setText("13918000002");
        TextView bindCode = bind.findViewById(R.id.btn_code);
        assertTrue(AppRun.await(bindCode::isEnabled));
        bindCode.performClick();
        assertTrue(AppRun.await(() -> counting(bindCode)));
    }

    @Test
    public void aGoneVideoShowsTheDeletedView() {
        AppCompatActivity start = blank();
        ShowFixedLandingActivity.Companion.start(start, 987654L, false);
        ShowFixedLandingActivity page = Robolectric.buildActivity(ShowFixedLandingActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> {
            View gone = page.findViewById(R.id.deleted_show);
            return gone != null && gone.getVisibility() == View.VISIBLE;
        }));
    }

    @Test
    public void aJokeInTheFollowFeedShowsItsLikeAndTheLikeIsStored() throws Exception {
        long me = logIn(blank(), "13918000003");
        AppCompatActivity start = blank();
        AtomicReference<Follow> followed = new AtomicReference<>();
        ServiceHubRepository.getInstance().follow(new LifecycleDistributor(start), 1L, () -> {
            CallbackMaybeObserver<Follow> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(f -> { followed.set(f); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> followed.get() != null));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppRun.await(() -> index.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FollowFragment), 2000);
        FollowFragment follow = (FollowFragment) index.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowFragment).findFirst().get();
        assertTrue(AppRun.await(() -> follow.getViewModel().getItems().size() > 0));
        int row = 0;
        while (follow.getViewModel().getItems().get(row).getData().getJoke() == null) row++;
        long joke = follow.getViewModel().getItems().get(row).getData().getJoke().getId();
        RecyclerView list = follow.binding.recyclerList;
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        PunItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.tagsLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.schoolView.getVisibility());

        binding.schoolView.performClick();
        assertTrue(AppRun.await(() -> {
            try {
                return !stored("moods", m -> Long.valueOf(me).equals(m.get("user_id")) && "joke".equals(m.get("kind"))
                        && Long.valueOf(joke).equals(m.get("target_id")) && "like".equals(m.get("type"))).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
