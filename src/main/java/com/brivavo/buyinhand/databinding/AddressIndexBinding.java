/*
 * Finds the address list, the add button and the empty text in activity_address_index. Once given
 * an AddressViewModel, it keeps the empty text's visibility tied to the model's empty flag. The
 * recycler and the button are only exposed; the binding itself drives nothing but that visibility.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.user.address.AddressViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * BuyInHand's views of layout activity_address_index (written by hand): the list, its empty text
 * and the add button.
 */
public final class AddressIndexBinding implements ViewBinding {
    private final View root;
    public final SwipeRecyclerView recycler;
    public final View addButton;
    public final View emptyView;

    private AddressIndexBinding(View root) {
        this.root = root;
        this.recycler = root.findViewById(R.id.recycler);
        this.addButton = root.findViewById(R.id.addButton);
        // The field name and the view id differ: emptyView is the view with id txtEmpty.
        this.emptyView = root.findViewById(R.id.txtEmpty);
    }

    public static AddressIndexBinding inflate(LayoutInflater inflater) {
        return new AddressIndexBinding(inflater.inflate(R.layout.activity_address_index, null, false));
    }

    /** The empty text shows while the view model has no address. */
    public void setViewModel(AddressViewModel viewModel) {
        ObservableBoolean empty = viewModel.getEmpty();
        // Applied once now so the first frame is right, because the callback fires only on later
        // changes. GONE rather than INVISIBLE frees the text's space when the list has items.
        emptyView.setVisibility(empty.get() ? View.VISIBLE : View.GONE);
        empty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                emptyView.setVisibility(empty.get() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public View getRoot() {
        return root;
    }
}
