/*
 * Shows one Address in a list row. setAddress stores the item and asks for a rebind, and
 * executeBindings then copies the name, mobile, address text and default mark into the row's
 * views. A recycled row therefore updates when it is handed the next item.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.data.user.address.Address;

/**
 * BuyInHand's address row, layout address_item (written by hand): name, mobile, the full address,
 * the default mark and the edit text.
 */
public final class AddressItemBinding extends ModelBinding {
    public final TextView txtName;
    public final TextView txtMobile;
    public final TextView txtAddress;
    public final TextView txtDefault;
    public final TextView txtEdit;
    private Address address;

    private AddressItemBinding(View root) {
        super(root);
        txtName = root.findViewById(R.id.txtName);
        txtMobile = root.findViewById(R.id.txtMobile);
        txtAddress = root.findViewById(R.id.txtAddress);
        txtDefault = root.findViewById(R.id.txtDefault);
        txtEdit = root.findViewById(R.id.txtEdit);
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new AddressItemBinding(inflater.inflate(R.layout.address_item, parent, false));
    }

    public void setAddress(Address address) {
        // Views change only in executeBindings, not here, so several quick calls settle on the
        // last address.
        this.address = address;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound until an address is set, so a row that never gets one keeps the
        // layout's own texts.
        if (address == null) {
            return;
        }
        txtName.setText(address.getName());
        txtMobile.setText(address.getMobile());
        // An empty exact landing falls back to landing. For example, exactLanding "" with landing
        // L shows L, while a non-empty exactLanding always wins.
        txtAddress.setText(address.getExactLanding().isEmpty() ? address.getLanding() : address.getExactLanding());
        // Only innately equal to 1 shows the default mark; 0 or any other value hides it.
        txtDefault.setVisibility(address.getInnately() == 1 ? View.VISIBLE : View.GONE);
    }
}
