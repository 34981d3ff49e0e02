/*
 * Fills a single TextInputEditText with the contact of the user held by a PageViewModel.
 * setViewModel and changes to the view model's ObservableField<User> each set a dirty bit and
 * request a rebind. executeBindings then re-reads the field, re-registers it as local field 0 and
 * writes the contact text. Text flows only from model to view here.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import app.collecting.PageViewModel;

public class ContactEditBinding2 extends SearchInputBinding {

    // bit 0: viewModel.user, bit 1: viewModel, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ContactEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ContactEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observable local field: the view model's user field.
        super(bindingComponent, root, 1
              , (TextInputEditText) bindings[1]
        );

        this.inputEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2, the full-rebind bit, falls inside the 0x7 mask, so the first pass fills the
            // text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 12 is the variable id that setVariable maps to setViewModel.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUser((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUser(ObservableField viewModelUser, int fieldId) {
        // Only the whole-value change id 0, which ObservableField.set sends, marks the user as
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel viewModel = this.viewModel;
        // Every bit (user, view model or full rebind) leads to the same work, so one mask covers
        // all three.
        long changed = dirtyFlags & 0x7L;
        String viewModelUserContact = null;

        if (changed != 0) {
            ObservableField<User> viewModelUser;
            if (viewModel != null) {
                viewModelUser = viewModel.getUser();
            } else {
                viewModelUser = null;
            }
            // Passing null removes any listener left from an earlier view model's field.
            updateRegistration(0, viewModelUser);
            User viewModelUserGet;
            if (viewModelUser != null) {
                viewModelUserGet = viewModelUser.get();
            } else {
                viewModelUserGet = null;
            }
            // A missing view model, field or user leaves the text null, which clears the input.
            // For example, after setViewModel(null) the field is emptied on the next pass.
            if (viewModelUserGet != null) {
                viewModelUserContact = viewModelUserGet.getContact();
            }
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, viewModelUserContact);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
