/*
 * Shows one order, identified by a long id passed in the launch extras, and lets the user cancel
 * it, pay for it or confirm receipt. onCreate sets the layout, runs the base init, creates the
 * view model, subscribes to its pay-state stream and, if extras exist, loads the order. The static
 * accessors and call helpers let the package's observer and callback classes reach the private
 * binding, view model, countdown and payment routine. A countdown timer may be started from
 * outside and is cancelled in onDestroy.
 */
package com.brivavo.buyinhand.activity.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.base.BaseDetailActivity;
import com.brivavo.buyinhand.binding.PaymentMethodBinder;
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory;
import com.brivavo.buyinhand.data.mall.PayParameter;
import com.brivavo.buyinhand.data.mall.WeChatPay;
import com.brivavo.buyinhand.databinding.OrderLandingPageBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class LandingPageActivity extends BaseDetailActivity implements View.OnClickListener {

    private OrderLandingPageBinding binding;
    private LandingPageViewModel viewModel;
    private long orderId;
    /**
     * Set by startCountDown and read by onDestroy, which cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily on first lookup.
     */
    private HashMap<Integer, View> viewCache;

    public static final OrderLandingPageBinding getBinding(LandingPageActivity activity) {
        return activity.binding;
    }

    public static final LandingPageViewModel getViewModel(LandingPageActivity activity) {
        return activity.viewModel;
    }

    public static final void callStartCountDown(LandingPageActivity activity, long pastTime) {
        activity.startCountDown(pastTime);
    }

    public static final void callPayWith(LandingPageActivity activity, PayParameter payParameter) {
        activity.payWith(payParameter);
    }

    /**
     * Treats pastTime as seconds: it becomes the timer length in milliseconds and the timer ticks
     * once per second. For example, 90 gives 90000 ms and about 90 ticks.
     */
    private void startCountDown(long pastTime) {
        countDownTimer = new OrderCountDownTimer(this,
                pastTime, pastTime * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Chooses the payment route by the parameter's code. The literal is on the left, so a null
     * code matches neither branch. Any other code, or a missing WeChat or Alipay payload, does
     * nothing.
     */
    private void payWith(PayParameter payParameter) {
        if ("wechat_pay".equals(payParameter.getCode())) {
            final WeChatPay weChatPay = payParameter.getWeChatPay();
            if (weChatPay != null) {
                payByWeChat(weChatPay);
            }
        } else if ("alipay".equals(payParameter.getCode())) {
            final String alipay = payParameter.getAlipay();
            if (alipay != null) {
                payByAlipay(alipay, new AlipayResultCallback(this));
            }
        }
    }

    /**
     * Caches each id's lookup. A null result is looked up again on every call.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Reloads with the stored id, which stays 0 when the launch had no extras.
     */
    @Override
    protected void loadData() {
        viewModel.loadOrder(orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderLandingPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init runs before the view model is created, so viewModel is still null at this point.
        init();
        viewModel = new LandingPageViewModel(new LandingPageViewModelFactory(this));
        // AutoDispose ends this subscription with the activity's lifecycle, so pay-state events
        // stop reaching the observer after the matching lifecycle event.
        viewModel.getPayState()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new PayStateObserver(this));
        binding.setViewModel(viewModel);
        {
            final Intent intent = getIntent();
            final Bundle extras = intent.getExtras();
            // Without extras no order is loaded and orderId stays 0.
            if (extras != null) {
                orderId = extras.getLong("MW_EXTRA_1", 0L);
                viewModel.loadOrder(orderId);
            }
        }
        binding.txtCancel.setOnClickListener(this);
        binding.txtReceipt.setOnClickListener(this);
        binding.txtPayoff.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops ticks from reaching a destroyed activity.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                viewModel.cancelOrder(new CancelOrderCallback(this));
                break;
            case R.id.txtPayoff: {
                // The selection listener is created before the dialog exists, so it gets this
                // holder; the dialog is stored in it below.
                final Ref.ObjectRef<AlertDialog> ref = new Ref.ObjectRef<>();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final RadioGroup group = new RadioGroup(this);
                group.setOrientation(RadioGroup.VERTICAL);
                // Sets only the left padding to 16 dp, converted to pixels; the other sides keep
                // their current values.
                group.setPadding((int) ContextExt.dpToPx(this, 16),
                        group.getPaddingTop(), group.getPaddingRight(),
                        group.getPaddingBottom());
                // Reads the loaded order's payment list, so this branch needs the order to be
                // loaded already.
                PaymentMethodBinder.bindPaymentList(group, viewModel.getOrder().get().getPaymentList());
                group.setOnCheckedChangeListener(new PaymentSelectListener(this, ref));
                ref.element = builder.setView(group).create();
                ref.element.show();
            }
            break;
            case R.id.txtReceipt:
                viewModel.confirmReceipt(new ReceiptCallback(this));
                break;
        }
    }

    public static final class Companion {

        /**
         * Stores the id under the same extras key that onCreate reads back.
         */
        public void start(@NonNull BaseActivity activity, long orderId) {
            final Bundle bundle = new Bundle();
            bundle.putLong("MW_EXTRA_1", orderId);
            activity.openActivity(LandingPageActivity.class, bundle);
        }

        private Companion() {
        }
    }

    public static final Companion COMPANION = new Companion();
}
