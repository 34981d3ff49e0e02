/*
 * Maps a layout id to its binding class so DataBindingUtil can return one for the six layouts
 * listed here. For any other id it returns null, which tells the data binding lookup that this
 * mapper has no binding for that layout.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

/**
 * Binds BuyInHand's layouts that its screens inflate through DataBindingUtil (written by hand);
 * other layouts are left to the app's own mapper.
 */
public class BuyInHandBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch wraps the view that is already inflated. Order does not matter because every
        // branch tests a different layout resource.
        if (layoutId == R.layout.fragment_shopping) {
            return new ShoppingFragmentBinding(view);
        }
        if (layoutId == R.layout.data_bound_layout) {
            return new ArticleIndexBinding(view);
        }
        if (layoutId == R.layout.fragment_promotion_index) {
            return new IndexFragmentBinding(view);
        }
        if (layoutId == R.layout.activity_browse_media) {
            return new BrowseMediaBinding(view);
        }
        if (layoutId == R.layout.activity_buy_search) {
            return new ActivitySearchBinding(view);
        }
        if (layoutId == R.layout.activity_article) {
            return new ArticleBinding(view);
        }
        // Null signals that this mapper does not handle the layout.
        return null;
    }

    /**
     * Multi-root layouts, tag lookups and BR names get no support from this mapper: these
     * overrides return null or 0.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
