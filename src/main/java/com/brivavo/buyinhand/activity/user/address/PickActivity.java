/*
 * Reuses the address list screen as a picker that returns the chosen address. Selecting an address
 * wraps it with Parcels under MW_EXTRA_1, sets RESULT_OK (-1) and finishes, so the caller gets it
 * in onActivityResult.
 */
package com.brivavo.buyinhand.activity.user.address;

import android.content.Intent;
import android.view.View;

import com.brivavo.buyinhand.data.user.address.Address;

import java.util.HashMap;

import org.parceler.Parcels;

public final class PickActivity extends IndexActivity {

    @Override
    public void onAddressSelected(Address address) {
        Intent intent = new Intent();
        intent.putExtra("MW_EXTRA_1", Parcels.wrap(address));
        setResult(-1, intent);
        finish();
    }
    /**
     * This subclass keeps its own view cache, separate from the private one in IndexActivity.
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
