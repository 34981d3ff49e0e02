/*
 * Holds the address form that subclasses share. onCreate inflates the layout and wires the region
 * picker. The save menu item checks the fields, shows a loading dialog and asks the lazily built
 * view model to save under id 0. SaveCallback then dismisses the dialog and closes the screen with
 * RESULT_OK on success.
 */
package com.brivavo.buyinhand.activity.user.address;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.dialog.LoadingDialogs;
import com.brivavo.buyinhand.callback.CustomerServiceViewModel;
import com.brivavo.buyinhand.databinding.AddressEditBinding;

/**
 * The address form shared by CreateActivity and EditActivity: the fields, the region picker and
 * the save menu (a new address is saved under id 0).
 */
public abstract class AddressBaseActivity extends BaseActivity {
    /**
     * Null until onCreate has inflated the layout.
     */
    private AddressEditBinding binding;
    private AddressEditViewModel viewModel;

    public final AddressEditBinding getBinding() {
        return binding;
    }

    public final AddressEditViewModel getViewModel() {
        // Built on first call and kept, so the region picker, validate and save all work on the
        // same field values.
        if (viewModel == null) {
            viewModel = new AddressEditViewModel(new CustomerServiceViewModel(this));
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddressEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        binding.txtRegion.setOnClickListener(new RegionClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; any other item goes to the base class.
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        }
        // An incomplete form gets its toast inside validate and sends no request, but the item
        // still counts as handled.
        if (validate()) {
            LoadingDialogs.show(this);
            getViewModel().save(0, new SaveCallback(this));
        }
        return true;
    }

    /** A name, a mobile number, a street and a whole region are needed; else a toast says so. */
    protected boolean validate() {
        AddressEditViewModel model = getViewModel();
        if (isBlank(model.nameField().get()) || isBlank(model.mobileField().get())
                || isBlank(model.landingField().get()) || !model.isRegionComplete()) {
            showToast(R.string.buy_address_incomplete);
            return false;
        }
        return true;
    }

    private static boolean isBlank(String text) {
        // Whitespace-only text such as "  " counts as blank.
        return text == null || text.trim().isEmpty();
    }
}
