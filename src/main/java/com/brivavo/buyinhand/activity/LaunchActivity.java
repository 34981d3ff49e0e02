/*
 * Splash screen that starts a LaunchCountDownTimer in onCreate and cancels it in onDestroy.
 * Cancelling means the timer's callbacks cannot fire after the activity is destroyed.
 */
package com.brivavo.buyinhand.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.brivavo.buyinhand.activity.base.BaseActivity;

import java.util.HashMap;

public final class LaunchActivity extends BaseActivity {
    private CountDownTimer timer;
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs for 2500 ms with 1000 ms ticks, so onTick fires at about 2500, 1500 and 500 ms
        // remaining before onFinish.
        this.timer = new LaunchCountDownTimer(this, 2500, 1000);
        CountDownTimer countDownTimer = this.timer;
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
