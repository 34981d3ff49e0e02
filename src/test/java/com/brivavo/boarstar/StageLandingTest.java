package com.brivavo.boarstar;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.AppUtils;
import com.brivavo.boarstar.activity.stage.actor.ActorStagesActivity;
import com.brivavo.boarstar.activity.stage.actor.ApplyingLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.CommonLandingFragment;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** A comedian opens a recruiting performance from the stage screen, applies, and lands on its applying page. */
@RunWith(RobolectricTestRunner.class)
public class StageLandingTest {
    private static Fragment shown(ActorStagesActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void applyingFromTheLandingOpensTheApplyingLanding() throws Exception {
        AppRun.backend();
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LifecycleDistributor d = new LifecycleDistributor(start);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        AtomicReference<Object> got = new AtomicReference<>();
        try {
            ServiceHubRepository.getInstance().smsCode(d, "13800000003", () -> new CallbackMaybeObserver<Empty>());
            assertTrue(AppRun.await(() -> log.toString().contains("your BoarStar code is")));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("code is (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        ServiceHubRepository.getInstance().login(d, "13800000003", code.group(1), () -> {
            CallbackMaybeObserver<LoginResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { got.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> got.get() != null));
        AppUtils.saveLoginInfo(start, (LoginResponse) got.get());

        ActorStagesActivity stages = Robolectric.buildActivity(ActorStagesActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("performanceId", 1L);
        NavHostFragment.findNavController(shown(stages)).navigate(R.id.boarding, args);
        assertTrue(AppRun.await(() -> shown(stages) instanceof CommonLandingFragment));
        ((CommonLandingFragment) shown(stages)).binding.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        assertTrue(AppRun.await(() -> shown(stages) instanceof ApplyingLandingFragment));
        assertTrue(AppRun.await(() -> AppRun.screen(stages).contains("周五商演专场")));
    }
}
