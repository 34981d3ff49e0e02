/*
 * Edits an existing address that arrives as a Parcels-wrapped extra. onCreate copies its fields
 * and region ids into the view model, loads, and subscribes to save results for the lifecycle of
 * this activity. The save menu item validates first, then shows a loading dialog and saves under
 * the stored addressId. Launcher wraps the address under the same key that onCreate unwraps, and
 * starts the screen for a result.
 */
package com.brivavo.buyinhand.activity.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.dialog.LoadingDialogs;
import com.brivavo.buyinhand.data.user.address.Address;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

import org.parceler.Parcels;

public final class EditActivity extends AddressBaseActivity {
    public static final Launcher launcher = new Launcher();
    /**
     * Stays 0 when no address was passed.
     */
    private long addressId;
    private Address address;

    // Accessor used by the observer and callback classes of this screen.
    public static Address getAddress(EditActivity activity) {
        return activity.address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().setViewModel(getViewModel());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Reads the key that Launcher writes. The local variable below shadows the field but
            // refers to the same object.
            address = Parcels.unwrap(bundle.getParcelable("MW_EXTRA_1"));
            Address address = this.address;
            if (address != null) {
                addressId = address.getId();
            getViewModel().nameField().set(address.getName());
             getViewModel().mobileField().set(address.getMobile());
             getViewModel().landingField().set(address.getLanding());
                // The province, city and town ids are set before load() runs below.
                getViewModel().setProvinceId(address.getProvinceId());
                getViewModel().setCityId(address.getCityId());
                getViewModel().setTownId(address.getTownId());
            }
        }

        getViewModel().load();

        // AutoDispose ends the subscription at the matching lifecycle event, so EditResultObserver
        // never outlives this activity.
        getViewModel().saveResult().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new EditResultObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // A failed validation still returns true, marking the item as handled, with no dialog
            // and no save.
            if (!validate())  {
            
                return true;
            }

            // The loading dialog is shown before the save starts. SaveCallback receives this
            // activity.
            LoadingDialogs.show(EditActivity.this);
            getViewModel().save(addressId, new SaveCallback(this));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(AppCompatActivity from, Address address, int requestCode) {
            Intent intent = new Intent(from, EditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("MW_EXTRA_1", Parcels.wrap(address));
            intent.putExtras(bundle);
             from.startActivityForResult(intent, requestCode);
        }
    }
    /**
     * Lazy per-activity view cache. Null lookups are not kept and are searched again on the next
     * call.
     */
    private HashMap viewCache;
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
