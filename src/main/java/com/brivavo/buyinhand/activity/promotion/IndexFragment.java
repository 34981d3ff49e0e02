/*
 * Lists promotions in a refreshable RecyclerView and keeps the items in step with promotion
 * events. onCreateView registers with EventBus and binds the lazily created view model.
 * onViewCreated styles the list, attaches the adapter and listeners, and starts loading.
 * onDestroyView unregisters and clears the view cache. handleEvent updates the like state of the
 * matching item in place, redraws that row, and may reload a promotion by URL.
 */
package com.brivavo.buyinhand.activity.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter;
import com.brivavo.buyinhand.activity.adapter.ListHolder;
import com.brivavo.buyinhand.activity.base.BaseFragment;
import com.brivavo.buyinhand.data.Promotion;
import com.brivavo.buyinhand.databinding.IndexFragmentBinding;
import com.brivavo.buyinhand.databinding.PromotionItemBinding;
import com.brivavo.buyinhand.event.PromotionEvent;
import com.brivavo.buyinhand.helper.UrlValidator;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.brivavo.buyinhand.util.ext.RefreshLayoutHelper;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class IndexFragment extends BaseFragment {
    private IndexFragmentBinding binding;
    private BaseRecyclerAdapter<Promotion, PromotionItemBinding> adapter;
    private HashMap<Integer, View> viewCache;
    /**
     * Created on the first getViewModel call, so every later call gets the same instance.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this));

    public static final IndexFragmentBinding access$getBinding$p(IndexFragment fragment) {
        return fragment.binding;
    }

    public static final PromotionViewModel access$getViewModel(IndexFragment fragment) {
        return fragment.getViewModel();
    }

    private final PromotionViewModel getViewModel() {
        return (PromotionViewModel) viewModel.getValue();
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // Before a view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleEvent(PromotionEvent event) {
        // A linear search finds the item whose id equals the event's promotion id; locationIndex
        // ends at its position, or at -1 when nothing matches, as with an empty list.
        List currentList = adapter.getCurrentList();
        int locationIndex = 0;
        int size = currentList.size();
        while (true) {
            if (locationIndex >= size) {
                locationIndex = -1;
                break;
            }
            if (((Promotion) currentList.get(locationIndex)).getId() == event.getPromotionId()) {
                ((Promotion) currentList.get(locationIndex)).setHadLike(event.getHadLike());
                break;
            }
            locationIndex++;
        }
        // This reload runs whether or not a matching item was found.
        if (event.getRefresh()) {
            loadPromotion(event.getPromotionUrl());
        }
        if (locationIndex != -1) {
            adapter.notifyItemChanged(locationIndex);
        }
    }

    private void loadPromotion(String url) {
        getViewModel().loadPromotion(url);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView; handleEvent also
        // relies on the adapter that is set in onViewCreated.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_index, container, false);
        getViewModel().setCallback(new UrlValidator(this));
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* setup recycler view */
        int padding = (int) ContextExt.dpToPx(requireContext(), 8.0F);
        // Left and right padding become 16dp and top padding 8dp, while the bottom keeps its
        // existing value.
        int margin = (int) ContextExt.dpToPx(requireContext(), 16.0F);
        binding.recycler.setPadding(margin, padding, margin, binding.recycler.getPaddingBottom());
        DividerBuilder decorationBuilder = DividerDecoration.builder(requireContext());
        // Items are separated by 20dp of empty space instead of visible divider lines.
        decorationBuilder.size((int) ContextExt.dpToPx(requireContext(), 20.0F));
        decorationBuilder.asSpace();
        decorationBuilder.build().addTo(binding.recycler);
        ContextExt.setup(binding.recycler);
        adapter = new PromotionAdapter(this, new ListHolder<>());
        binding.recycler.setAdapter(adapter);

        binding.filterGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
        binding.backButton.setOnClickListener(new BackClickListener(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        RefreshLayoutHelper.setup(binding.refreshLayout, false, false);
        // The refresh animation runs only when the view model has no items yet, but loadData runs
        // either way.
        if (getViewModel().getItems().isEmpty()) {
            binding.refreshLayout.autoRefresh();
        }
        getViewModel().loadData();
        binding.retryButton.setOnClickListener(new RetryClickListener(this));
    }
}
