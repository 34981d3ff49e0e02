/*
 * Shows a page built from ActivityWebBinding and lets the user share it. onCreate asks
 * ShareController for data through a ShareCallback and subscribes a ShareResultHandler that holds
 * the same binding. The share field is written only through access$setShare$p. Until it holds a
 * Share, the share menu item is consumed without opening anything.
 */
package com.brivavo.buyinhand.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;


import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.api.ApiService;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.base.BaseActivity2;
import com.brivavo.buyinhand.databinding.ActivityWebBinding;
import com.brivavo.buyinhand.data.Share;
import com.brivavo.buyinhand.activity.note.ShareDialog;
import com.brivavo.buyinhand.f.d.ServiceRegistry;
import com.brivavo.buyinhand.f.e.ShareController;

import org.parceler.Parcels;

import java.util.HashMap;

public final class BrandActivity extends BaseActivity2 {
    /**
     * Created when the activity is constructed, before onCreate, from the ServiceRegistry
     * singleton's factory for the ApiService interface.
     */
    private final ApiService apiService = ((ApiService) ServiceRegistry.Companion.getInstance().create(ApiService.class));
    /**
     * Null until set through access$setShare$p; onOptionsItemSelected checks it before building
     * the dialog.
     */
    private Share share;
    private HashMap viewCache;

    // Accessors for the callbacks in this package.
    public static final ApiService access$getApiService$p(BrandActivity activity) {
        return activity.apiService;
    }

    public static final void access$setShare$p(BrandActivity activity, Share share) {
        activity.share = share;
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityWebBinding activityWebBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(activityWebBinding.getRoot());
        // The result handler gets the binding whose root was just set as the content view.
        ShareController.Companion.request(this, new ShareCallback(this)).subscribe(new ShareResultHandler(this, activityWebBinding));
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.share) {
            return super.onOptionsItemSelected(menuItem);
        }
        // If no Share has arrived yet, the method still returns true, so the tap is consumed and
        // no dialog appears.
        Share share = this.share;
        if (share != null) {
            Bundle bundle = new Bundle();
            // The Share travels in the dialog's arguments under the key MW_EXTRA_2. Parcels.wrap
            // turns the Parceler object into the Parcelable that Bundle requires.
            bundle.putParcelable("MW_EXTRA_2", Parcels.wrap(share));
            ShareDialog shareDialogFragment = new ShareDialog();
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "app");
        }
        return true;
    }
}
