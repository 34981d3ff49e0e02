/*
 * Inflates the order screen and ties its toolbar, number text and three action texts to a view
 * model. Each change of the model's observable order retitles the toolbar with the order's status
 * name, shows its number and recomputes which actions are visible.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.user.order.LandingPageViewModel;
import com.brivavo.buyinhand.data.user.order.Order;

/**
 * BuyInHand's views of layout activity_order_landing_page (written by hand). The view model's
 * order fills the status and the number; paying needs its payment methods.
 */
public final class OrderLandingPageBinding implements ViewBinding {
    private final View root;
    public final Toolbar toolbar;
    public final TextView txtNumber;
    public final TextView txtPayoff;
    public final TextView txtCancel;
    public final TextView txtReceipt;

    private OrderLandingPageBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        txtNumber = root.findViewById(R.id.txtNumber);
        txtPayoff = root.findViewById(R.id.txtPayoff);
        txtCancel = root.findViewById(R.id.txtCancel);
        txtReceipt = root.findViewById(R.id.txtReceipt);
    }

    public static OrderLandingPageBinding inflate(LayoutInflater inflater) {
        return new OrderLandingPageBinding(inflater.inflate(R.layout.activity_order_landing_page, null, false));
    }

    public void setViewModel(final LandingPageViewModel viewModel) {
        // Hides all three actions at the start, since both flags are false for a null order.
        showActions(null);
        // The callback fires on changes of the order made after this call, and each change redraws
        // the toolbar, the number and the actions.
        viewModel.getOrder().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Re-reads the order rather than using sender, so an order cleared to null keeps
                // the old title and number but hides every action.
                Order order = viewModel.getOrder().get();
                if (order != null) {
                    toolbar.setTitle(order.getStatusName());
                    txtNumber.setText(order.number());
                }
                showActions(order);
            }
        });
    }

    /** Unpaid orders can be paid or cancelled, paid ones received; nothing before the order loads. */
    private void showActions(Order order) {
        // Example: an order with one payment method in its list is unpaid, showing pay and cancel.
        // One with an empty list, a pay time and no receipt time shows only receipt. A null list
        // never counts as unpaid.
        boolean unpaid = order != null && order.getPaymentList() != null && !order.getPaymentList().isEmpty();
        boolean receivable = order != null && !unpaid && !android.text.TextUtils.isEmpty(order.getPayTime()) && android.text.TextUtils.isEmpty(order.getConfirmReceiptTime());
        txtPayoff.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        txtCancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        txtReceipt.setVisibility(receivable ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
