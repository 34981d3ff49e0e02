package com.brivavo.buyinhand.activity;

import android.os.Bundle;

import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.ActivityWebBinding;

/**
 * A BuyInHand screen that shows one web page under its toolbar; subclasses load the page.
 */
public abstract class SimpleBaseActivity extends BaseActivity {
    private ActivityWebBinding binding;

    public final ActivityWebBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
    }
}
