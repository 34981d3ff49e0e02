/*
 * Adapts the layout shared with BoarStar to BuyInHand's home screen: the constructor hides four
 * BoarStar views, shows the drawer at full height and looks up the tabs, buttons, upload progress
 * and the drawer's menu. setViewModel then ties four view model fields to the views through one
 * shared callback, so a change to any of them reruns bind, which rewrites all four view states at
 * once. The callbacks' removal is handed to ReleaseOnDetach on the root, and an initial bind shows
 * the current values.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeViewModel;

/**
 * BuyInHand's views of layout activity_home (written by hand). The layout is shared with BoarStar:
 * inflating it here hides BoarStar's views and stretches BuyInHand's drawer over the screen.
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final View root;
    public final DrawerLayout drawer;
    public final ViewGroup homeTab;
    public final ViewGroup categoryTab;
    public final ViewGroup hunterTab;
    public final ViewGroup centerTab;
    public final RadioButton btnHome;
    public final RadioButton btnCategory;
    public final RadioButton btnHunter;
    public final RadioButton btnCenter;
    public final ImageView publishButton;
    public final ProgressBar progressUpload;
    public final FrameLayout frameContent;
    public final View categoryArea;
    public final View hunterArea;
    public final View centerArea;
    public final ImageView imageCategory;
    public final ImageView imageHunter;
    public final DrawerContent drawerContent;
    /**
     * Null until setViewModel; bind dereferences it.
     */
    private HomeViewModel viewModel;

    /** The drawer's menu. */
    public static final class DrawerContent {
        public final View nestedView;
        public final TextView menuProfile;
        public final TextView menuOrders;
        public final TextView menuFavorites;
        public final TextView menuAddress;
        public final TextView menuService;
        public final ImageView drawerToggle;

        /**
         * Searches only under the drawerContent view, so these ids resolve inside the drawer's
         * menu.
         */
        DrawerContent(View root) {
            nestedView = root.findViewById(R.id.nestedView);
            menuProfile = root.findViewById(R.id.menuProfile);
            menuOrders = root.findViewById(R.id.menuOrders);
            menuFavorites = root.findViewById(R.id.menuFavorites);
            menuAddress = root.findViewById(R.id.menuAddress);
            menuService = root.findViewById(R.id.menuService);
            drawerToggle = root.findViewById(R.id.drawerToggle);
        }
    }

    private ActivityHomeBinding(View root) {
        this.root = root;
        // Each of these ids must exist in the layout, as the lookup result is used without a null
        // check.
        for (int id : new int[]{R.id.heading, R.id.fragment_container, R.id.bottom_navigation, R.id.btn_microphone}) {
            root.findViewById(id).setVisibility(View.GONE);
        }
        drawer = root.findViewById(R.id.drawer);
        drawer.setVisibility(View.VISIBLE);
        // The params are edited in place and set back, since setting them is what asks the drawer
        // to lay out again at its new height.
        ViewGroup.LayoutParams params = drawer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        drawer.setLayoutParams(params);
        homeTab = root.findViewById(R.id.home);
        categoryTab = root.findViewById(R.id.category);
        hunterTab = root.findViewById(R.id.hunter);
        centerTab = root.findViewById(R.id.center);
        btnHome = root.findViewById(R.id.btnHome);
        btnCategory = root.findViewById(R.id.btnCategory);
        btnHunter = root.findViewById(R.id.btnHunter);
        btnCenter = root.findViewById(R.id.btnCenter);
        publishButton = root.findViewById(R.id.publishButton);
        progressUpload = root.findViewById(R.id.progressUpload);
        frameContent = root.findViewById(R.id.frameContent);
        categoryArea = root.findViewById(R.id.categoryArea);
        hunterArea = root.findViewById(R.id.hunterArea);
        centerArea = root.findViewById(R.id.centerArea);
        imageCategory = root.findViewById(R.id.imageCategory);
        imageHunter = root.findViewById(R.id.imageHunter);
        drawerContent = new DrawerContent(root.findViewById(R.id.drawerContent));
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }

    /** Binds the tabs' visibility and the upload progress to the view model. */
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        // A single instance serves all four fields, so it can be removed from each, and any one
        // change rebinds everything.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind();
            }
        };
        viewModel.getCenterVisible().addOnPropertyChangedCallback(callback);
        viewModel.getHunterVisibility().addOnPropertyChangedCallback(callback);
        viewModel.getUploading().addOnPropertyChangedCallback(callback);
        viewModel.getUploadProgress().addOnPropertyChangedCallback(callback);
        root.addOnAttachStateChangeListener(new ReleaseOnDetach(() -> {
            viewModel.getCenterVisible().removeOnPropertyChangedCallback(callback);
            viewModel.getHunterVisibility().removeOnPropertyChangedCallback(callback);
            viewModel.getUploading().removeOnPropertyChangedCallback(callback);
            viewModel.getUploadProgress().removeOnPropertyChangedCallback(callback);
        }));
        // Without this first bind the views would keep the layout's states until some field
        // changes.
        bind();
    }

    private void bind() {
        // centerVisible is a boolean: true shows the centre tab, false removes it from the layout.
        centerTab.setVisibility(viewModel.getCenterVisible().get() ? View.VISIBLE : View.GONE);
        // hunterVisibility holds a View visibility value; only VISIBLE shows the tab, so INVISIBLE
        // becomes GONE here too.
        hunterTab.setVisibility(viewModel.getHunterVisibility().get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        progressUpload.setVisibility(viewModel.getUploading().get() ? View.VISIBLE : View.GONE);
        // Progress is set even while the bar is hidden, so it shows the latest value once
        // uploading turns true; the number is taken against the bar's own max.
        progressUpload.setProgress(viewModel.getUploadProgress().get());
    }

    @Override
    public View getRoot() {
        return root;
    }
}
