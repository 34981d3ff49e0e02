/*
 * Binds one promotion to Android's two-line list item, with the title in the first line and the
 * platform and price in the second.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.data.Promotion;

/**
 * A promotion row (written by hand): the title over the platform and price.
 */
public final class PromotionItemBinding extends ModelBinding {
    public final TextView txtTitle;
    public final TextView txtInfo;
    private Promotion promotion;

    private PromotionItemBinding(View root) {
        super(root);
        txtTitle = root.findViewById(android.R.id.text1);
        txtInfo = root.findViewById(android.R.id.text2);
    }

    public static PromotionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PromotionItemBinding(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    /**
     * Stores the row and leaves the text writing to executeBindings, which reads this field.
     */
    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a promotion the two texts keep whatever they showed before.
        if (promotion == null) {
            return;
        }
        txtTitle.setText(promotion.getTitle());
        // Two spaces separate the parts: platform "Shop" and price 9.9 give "Shop  9.9".
        txtInfo.setText(promotion.getPlatform() + "  " + promotion.getPrice());
    }
}
