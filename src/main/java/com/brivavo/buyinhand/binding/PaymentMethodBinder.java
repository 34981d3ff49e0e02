package com.brivavo.buyinhand.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivavo.buyinhand.data.mall.PaymentType;

import java.util.List;

/** Fills a radio group with an order's payment methods; each button carries its method as tag. */
public final class PaymentMethodBinder {
    private PaymentMethodBinder() {
    }

    public static void bindPaymentList(RadioGroup group, List<PaymentType> methods) {
        group.removeAllViews();
        if (methods == null) {
            return;
        }
        for (PaymentType method : methods) {
            RadioButton button = new RadioButton(group.getContext());
            button.setId(android.view.View.generateViewId());
            button.setText(method.getName());
            button.setTag(method);
            group.addView(button);
        }
    }
}
