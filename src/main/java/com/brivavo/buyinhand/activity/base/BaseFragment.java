package com.brivavo.buyinhand.activity.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of BuyInHand's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /** Finds a view of the fragment's view; fragments override it with their own cache. */
    public View findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    /** Drops the cached views; called when the view is destroyed. */
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
