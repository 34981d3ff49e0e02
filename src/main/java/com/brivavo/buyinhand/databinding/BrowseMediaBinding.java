/*
 * Reflects a BrowseMediaViewModel's current tab and selection count in the media picker.
 * setViewModel listens to both with one callback that asks for a rebind. executeBindings then
 * marks at most one of the three tab texts selected and writes the count into Next. The toolbar,
 * spinner, empty view, content frame and the two bars are only looked up for the screen to use.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.activity.note.BrowseMediaViewModel;

/**
 * BuyInHand's media picker, layout activity_browse_media (written by hand): the album spinner, the
 * content, the tab bar (bottom) and the bar with Next (linear); the chosen tab is marked selected
 * and Next counts the selection.
 */
public final class BrowseMediaBinding extends ModelBinding {
    public final Toolbar toolbar;
    public final TextView spinner;
    public final TextView emptyView;
    public final FrameLayout content;
    public final View bottom;
    public final View linear;
    public final TextView txtGallery;
    public final TextView txtPhoto;
    public final TextView txtShoot;
    public final TextView txtNext;
    private BrowseMediaViewModel viewModel;

    /**
     * Package-private; BuyInHandBinderMapper builds it around the inflated activity_browse_media
     * view.
     */
    BrowseMediaBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        spinner = root.findViewById(R.id.spinner);
        emptyView = root.findViewById(R.id.emptyView);
        content = root.findViewById(R.id.content);
        bottom = root.findViewById(R.id.bottom);
        linear = root.findViewById(R.id.linear);
        txtGallery = root.findViewById(R.id.txtGallery);
        txtPhoto = root.findViewById(R.id.txtPhoto);
        txtShoot = root.findViewById(R.id.txtShoot);
        txtNext = root.findViewById(R.id.txtNext);
    }

    public void setViewModel(BrowseMediaViewModel viewModel) {
        this.viewModel = viewModel;
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                requestRebind();
            }
        };
        viewModel.currentTab().addOnPropertyChangedCallback(callback);
        viewModel.selectedCount().addOnPropertyChangedCallback(callback);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Before setViewModel there is nothing to read, so the views keep their layout state.
        if (viewModel == null) {
            return;
        }
        // Tab 0 selects gallery, 1 photo and 2 shoot, while a null tab or any other number leaves
        // all three unselected. The null check comes first because comparing a null Integer with
        // an int would fail on unboxing.
        Integer tab = viewModel.currentTab().get();
        txtGallery.setSelected(tab != null && tab == 0);
        txtPhoto.setSelected(tab != null && tab == 1);
        txtShoot.setSelected(tab != null && tab == 2);
        // The count fills the placeholder of the buy_media_next string; with 3 items chosen, 3 is
        // passed as its argument.
        txtNext.setText(txtNext.getResources().getString(R.string.buy_media_next, viewModel.selectedCount().get()));
    }
}
