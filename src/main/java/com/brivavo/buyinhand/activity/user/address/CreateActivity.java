/*
 * Opens the address form for a new address. The base class supplies the binding and view model,
 * and this class only loads the view model data and binds it. Launcher starts it for a result so
 * the caller receives the outcome under its own request code.
 */
package com.brivavo.buyinhand.activity.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class CreateActivity extends AddressBaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading runs before the view model is bound to the layout.
        getViewModel().load();

        getBinding().setViewModel(getViewModel());
    }
    /**
     * Lazy per-activity cache from view id to view. Null lookups are searched again on the next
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

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(AppCompatActivity from, int requestCode) {

             // The intent carries no extras, so the form opens empty.
             from.startActivityForResult(new Intent(from, CreateActivity.class), requestCode);
        }
    }
}
