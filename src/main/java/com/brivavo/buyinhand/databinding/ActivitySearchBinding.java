package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.activity.SearchViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * BuyInHand's search, layout activity_buy_search (written by hand; BoarStar's activity_search is a
 * nav host): the input with its clear and cancel buttons, the history chips with their delete
 * button, and the trending chips. The input's hint is the view model's.
 */
public final class ActivitySearchBinding extends ModelBinding {
    public final View appRoot;
    public final EditText editSearch;
    public final ImageView imageClear;
    public final TextView textCancel;
    public final ImageView imageDelete;
    public final FlexboxLayout flexHistory;
    public final FlexboxLayout flexTrending;
    private SearchViewModel viewModel;

    ActivitySearchBinding(View root) {
        super(root);
        appRoot = root.findViewById(R.id.appRoot);
        editSearch = root.findViewById(R.id.editSearch);
        imageClear = root.findViewById(R.id.imageClear);
        textCancel = root.findViewById(R.id.textCancel);
        imageDelete = root.findViewById(R.id.imageDelete);
        flexHistory = root.findViewById(R.id.flexHistory);
        flexTrending = root.findViewById(R.id.flexTrending);
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.getHint().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                requestRebind();
            }
        });
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        if (viewModel != null) {
            editSearch.setHint(viewModel.getHint().get());
        }
    }
}
