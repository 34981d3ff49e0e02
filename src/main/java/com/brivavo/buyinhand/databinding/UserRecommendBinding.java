/*
 * Inflates the user recommendation screen and keeps its refresh layout, list and empty-state text
 * for the screen to drive.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

/**
 * BuyInHand's views of layout activity_user_recommend (written by hand).
 */
public final class UserRecommendBinding implements ViewBinding {
    private final View root;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    /**
     * Found by id like the others; null if the layout lacks that id.
     */
    public final TextView emptyView;

    private UserRecommendBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
        emptyView = root.findViewById(R.id.emptyView);
    }

    public static UserRecommendBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached until the caller attaches it.
        return new UserRecommendBinding(inflater.inflate(R.layout.activity_user_recommend, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
