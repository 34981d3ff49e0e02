/*
 * Shows one promotion chosen by a link. onCreate inflates the layout, attaches a view model, reads
 * the promotion id from the intent's URI and loads it, then wires the close and open buttons.
 */
package com.brivavo.buyinhand.activity.promotion;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.PromotionBinding;

import java.util.HashMap;

public final class DisplayActivity extends PromotionBaseActivity {
    private HashMap<Integer, View> viewCache;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PromotionBinding binding = PromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setViewModel(createViewModel());
        // The id comes from the "id" query parameter: a URI ending in ?id=17 gives "17", while no
        // URI or no such parameter leaves it null and nothing is loaded.
        String id = null;
        setupToolbar();
        Uri data = getIntent().getData();
        if (data != null) {
            id = data.getQueryParameter("id");
        }
        if (id != null) {
            loadPromotion(id);
        }
        binding.closeButton.setOnClickListener(new CloseClickListener(this));
        binding.openButton.setOnClickListener(new OpenClickListener(this));
    }
}
