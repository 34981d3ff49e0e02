/*
 * Keeps three edit texts and a region label in step with an AddressEditViewModel. setViewModel
 * fills each view from its observable. It then wires two-way listeners for the edit texts and a
 * one-way listener for the region. bindText holds the equality guards that stop a change from
 * echoing between field and view. Each setViewModel call adds listeners without removing earlier
 * ones.
 */
package com.brivavo.buyinhand.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.user.address.AddressEditViewModel;

/**
 * BuyInHand's address form, layout activity_address_edit (written by hand): name, mobile, region
 * and street fields kept in step with the view model.
 */
public final class AddressEditBinding implements ViewBinding {
    private final View root;
    public final EditText editName;
    public final EditText editMobile;
    public final TextView txtRegion;
    public final EditText editLanding;

    private AddressEditBinding(View root) {
        this.root = root;
        editName = root.findViewById(R.id.editName);
        editMobile = root.findViewById(R.id.editMobile);
        txtRegion = root.findViewById(R.id.txtRegion);
        editLanding = root.findViewById(R.id.editLanding);
    }

    public static AddressEditBinding inflate(LayoutInflater inflater) {
        return new AddressEditBinding(inflater.inflate(R.layout.activity_address_edit, null, false));
    }

    public void setViewModel(AddressEditViewModel viewModel) {
        bindText(editName, viewModel.nameField());
        bindText(editMobile, viewModel.mobileField());
        bindText(editLanding, viewModel.landingField());
        // The region is display only: the label follows the field and nothing writes back to it.
        ObservableField<String> region = viewModel.getRegion();
        txtRegion.setText(region.get());
        region.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                txtRegion.setText(region.get());
            }
        });
    }

    private static void bindText(EditText editText, ObservableField<String> field) {
        // The text is filled before the watcher is added, so this first setText sends nothing back
        // into the field.
        editText.setText(field.get());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The comparison skips the write when the edit came from the field's own callback
                // setting the text. Without it, the two listeners would call each other without
                // end.
                if (!s.toString().equals(field.get())) {
                    field.set(s.toString());
                }
            }
        });
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null field shows as an empty box. The equality check skips setText when the
                // box already matches, which keeps the cursor where the user was typing.
                String value = field.get() == null ? "" : field.get();
                if (!value.equals(editText.getText().toString())) {
                    editText.setText(value);
                }
            }
        });
    }

    @Override
    public View getRoot() {
        return root;
    }
}
